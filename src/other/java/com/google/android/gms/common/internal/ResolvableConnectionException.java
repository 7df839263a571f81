/*
 * An exception that wraps a ConnectionResult. The constructor passes hasResolution() to
 * checkArgument, so it is meant to wrap only results that report a resolution.
 */
package com.google.android.gms.common.internal;

import androidx.core.app.NotificationCompat$BigPictureStyle$Api31Impl;

import com.google.android.gms.common.ConnectionResult;

public final class ResolvableConnectionException extends Exception {
        public final ConnectionResult connectionResult;

    public ResolvableConnectionException(ConnectionResult connectionResult) {
            NotificationCompat$BigPictureStyle$Api31Impl.checkArgument(connectionResult.hasResolution(), "ResolvableConnectionException can only be created with a connection result containing a resolution.");
            this.connectionResult = connectionResult;
        }
    }

/*
 * Holds one immutable event record: a method key, the calling package, a time in milliseconds, a
 * connection result code and an isDialog flag. writeToParcel sends these fields out in numbered
 * order, and CREATOR, a ConnectionInfoCreator built with selector 1, turns a parcel back into an
 * instance.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.app.NotificationCompat$BigPictureStyle$Api31Impl;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class ClientNotificationEvent extends AbstractSafeParcelable {
        public static final Parcelable.Creator<ClientNotificationEvent> CREATOR = new ConnectionInfoCreator(1);
        public final String callingPackage;
        public final int methodKey;
        public final int connectionResultCode;
        public final long timestampMillis;
        public final boolean isDialog;

    /**
     * The parameters are not all in field order: timestampMillis comes before connectionResultCode
     * here, and the same order applies when the fields are written as ids 3 and 4.
     */
    public ClientNotificationEvent(int methodKey, String callingPackage, long timestampMillis, int connectionResultCode,
            boolean isDialog) {
            this.methodKey = methodKey;
            this.callingPackage = callingPackage;
            this.timestampMillis = timestampMillis;
            this.connectionResultCode = connectionResultCode;
            this.isDialog = isDialog;
        }

        @Override // android.os.Parcelable
        public final void writeToParcel(Parcel dest, int flags) {
            int methodKey = this.methodKey;
            // The position returned by beginObjectHeader must be handed to finishVariableData
            // after the last write, so every field write has to sit between these two calls. Field
            // ids 1 to 5 are what the matching creator reads by, so changing an id here breaks
            // decoding of that field.
            int beginObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.beginObjectHeader(dest);
            NotificationCompat$BigPictureStyle$Api31Impl.writeInt(dest, 1, methodKey);
            NotificationCompat$BigPictureStyle$Api31Impl.writeString$ar$ds(dest, 2, this.callingPackage);
            NotificationCompat$BigPictureStyle$Api31Impl.writeLong(dest, 3, this.timestampMillis);
            NotificationCompat$BigPictureStyle$Api31Impl.writeInt(dest, 4, this.connectionResultCode);
            NotificationCompat$BigPictureStyle$Api31Impl.writeBoolean(dest, 5, this.isDialog);
            NotificationCompat$BigPictureStyle$Api31Impl.finishVariableData(dest, beginObjectHeader);
        }
    }

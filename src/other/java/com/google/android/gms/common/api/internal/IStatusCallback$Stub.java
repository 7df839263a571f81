/*
 * Handles incoming binder calls for the IStatusCallback interface: transaction code 1 carries a
 * Status, which is unparcelled and handed to a static helper together with the completion source
 * given at construction, while any other code is reported as unhandled.
 */
package com.google.android.gms.common.api.internal;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.app.NotificationCompatBuilder$Api24Impl;

import com.google.android.aidl.BaseStub;
import com.google.android.aidl.Codecs;
import com.google.android.gms.common.api.Status;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

public final class IStatusCallback$Stub extends BaseStub implements IInterface {
    /**
     * Null when built with the no-argument constructor, and passed to the helper as is.
     */
    final MessagingClientEventExtension completionSource;

    public IStatusCallback$Stub() {
        super("com.google.android.gms.common.api.internal.IStatusCallback");
        this.completionSource = null;
    }

    public IStatusCallback$Stub(MessagingClientEventExtension completionSource) {
        super("com.google.android.gms.common.api.internal.IStatusCallback");
        this.completionSource = completionSource;
    }

    @Override
    protected final boolean dispatchTransaction$ar$ds(int code, Parcel data, Parcel reply) throws RemoteException {
        if (code == 1) {
            Status status = (Status) Codecs.createParcelable(data, Status.CREATOR);
            // Checks that the Status was the last item in the parcel before acting on it.
            Codecs.enforceNoDataAvail(data);
            NotificationCompatBuilder$Api24Impl.setResultOrApiException$ar$class_merging$ar$class_merging$ar$class_merging$ar$class_merging(status, completionSource);
            return true;
        }
        // False tells the base stub that this code was not handled here.
        return false;
    }
}

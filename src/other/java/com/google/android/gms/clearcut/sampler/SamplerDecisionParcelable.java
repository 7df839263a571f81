/*
 * Carries a sampling decision across a Parcel: whether to log, and when the decision expires. The
 * expiry is stored as epoch milliseconds and turned into an Instant when asked. writeToParcel
 * writes the flag as field 1 and the expiry as field 2 inside a safe-parcel header, which the
 * CREATOR reads back.
 */
package com.google.android.gms.clearcut.sampler;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.app.NotificationCompat$BigPictureStyle$Api31Impl;
import androidx.versionedparcelable.ParcelImpl$1;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import j$.time.Instant;

public class SamplerDecisionParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SamplerDecisionParcelable> CREATOR = new ParcelImpl$1(10);
    public final boolean shouldLog;
    public final long expirationDateInEpochTimeMillis;

    public SamplerDecisionParcelable(boolean shouldLog, long expirationDateInEpochTimeMillis) {
        this.shouldLog = shouldLog;
        this.expirationDateInEpochTimeMillis = expirationDateInEpochTimeMillis;
    }

    public final Instant getExpirationDateInstant() {
        // The stored value is read as milliseconds since the Unix epoch, so negative values give
        // instants before it.
        return Instant.ofEpochMilli(this.expirationDateInEpochTimeMillis);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        boolean shouldLog = this.shouldLog;
        // Field ids 1 and 2 must match what CREATOR reads back.
        int beginObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.beginObjectHeader(parcel);
        NotificationCompat$BigPictureStyle$Api31Impl.writeBoolean(parcel, 1, shouldLog);
        NotificationCompat$BigPictureStyle$Api31Impl.writeLong(parcel, 2, this.expirationDateInEpochTimeMillis);
        NotificationCompat$BigPictureStyle$Api31Impl.finishVariableData(parcel, beginObjectHeader);
    }
}

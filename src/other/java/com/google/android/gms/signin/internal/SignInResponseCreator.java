/*
 * Rebuilds a SignInResponse from a Parcel by walking its tagged fields until the end offset given
 * in the object header. Field 1 gives an int, field 2 a ConnectionResult and field 3 a
 * ResolveAccountResponse, each read with its own CREATOR. Unknown fields are skipped, and absent
 * fields keep their defaults of zero or null.
 */
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaDescriptionCompat$Api23Impl;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;

public final class SignInResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the parcel position where this object's fields end;
        // the loop must not read past it.
        int end = MediaDescriptionCompat$Api23Impl.validateObjectHeader(parcel);
        int i = 0;
        ConnectionResult connectionResult = null;
        ResolveAccountResponse resolveAccountResponse = null;
        while (parcel.dataPosition() < end) {
            int readHeader = parcel.readInt();
            switch (MediaDescriptionCompat$Api23Impl.getFieldId(readHeader)) {
                case 1:
                    i = MediaDescriptionCompat$Api23Impl.readInt(parcel, readHeader);
                    break;
                case 2:
                    connectionResult = (ConnectionResult) MediaDescriptionCompat$Api23Impl.createParcelable(parcel, readHeader, ConnectionResult.CREATOR);
                    break;
                case 3:
                    resolveAccountResponse = (ResolveAccountResponse) MediaDescriptionCompat$Api23Impl.createParcelable(parcel, readHeader, ResolveAccountResponse.CREATOR);
                    break;
                default:
                    // Skipping advances past this field's payload, so the next readInt lands on a
                    // field header.
                    MediaDescriptionCompat$Api23Impl.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Checks that the loop stopped exactly at end rather than overrunning it.
        MediaDescriptionCompat$Api23Impl.ensureAtEnd(parcel, end);
        return new SignInResponse(i, connectionResult, resolveAccountResponse);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInResponse[i];
    }
}

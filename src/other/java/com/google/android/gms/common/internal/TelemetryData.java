/*
 * Pairs a telemetry config version with a list of method invocation entries for parceling.
 * writeToParcel sends the version as field 1 and the list as typed field 2. CREATOR, a
 * ConnectionInfoCreator with selector 8, reads them back.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.app.NotificationCompat$BigPictureStyle$Api31Impl;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

public class TelemetryData extends AbstractSafeParcelable {

    public static final Parcelable.Creator<TelemetryData> CREATOR = new ConnectionInfoCreator(8);
    public final int telemetryConfigVersion;
    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show up in
     * what gets parceled.
     */
    public final List methodInvocations;

    public TelemetryData(int telemetryConfigVersion, List methodInvocations) {
        this.telemetryConfigVersion = telemetryConfigVersion;
        this.methodInvocations = methodInvocations;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        int configVersion = this.telemetryConfigVersion;
        int beginObjectHeader = NotificationCompat$BigPictureStyle$Api31Impl.beginObjectHeader(dest);
        NotificationCompat$BigPictureStyle$Api31Impl.writeInt(dest, 1, configVersion);
        // The list goes out through writeTypedList, so its elements are written as typed
        // parcelable entries under field id 2.
        NotificationCompat$BigPictureStyle$Api31Impl.writeTypedList$ar$ds(dest, 2, this.methodInvocations);
        NotificationCompat$BigPictureStyle$Api31Impl.finishVariableData(dest, beginObjectHeader);
    }
}

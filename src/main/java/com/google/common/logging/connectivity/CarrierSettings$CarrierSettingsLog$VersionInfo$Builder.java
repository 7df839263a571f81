/*
 * Builds a VersionInfo by writing into the builder's message instance. Each setter first calls
 * message(), which calls copyOnWriteInternal when that instance is not mutable. It then stores the
 * value and sets the field's presence bit, so VersionInfo.writeFields will emit the field. build()
 * returns the result cast to its concrete type.
 */
package com.google.common.logging.connectivity;

import com.google.protobuf.GeneratedMessageLite$Builder;

/** Builds a CarrierSettings$CarrierSettingsLog$VersionInfo; each setter also marks its field present. */
public final class CarrierSettings$CarrierSettingsLog$VersionInfo$Builder extends GeneratedMessageLite$Builder {
    CarrierSettings$CarrierSettingsLog$VersionInfo$Builder() {
        super(CarrierSettings$CarrierSettingsLog$VersionInfo.DEFAULT_INSTANCE);
    }

    public CarrierSettings$CarrierSettingsLog$VersionInfo$Builder setVersionApplied(String value) {
        CarrierSettings$CarrierSettingsLog$VersionInfo message = message();
        message.versionApplied_ = value;
        // Bit 1 marks versionApplied_ as present, so even an empty string set here is written out
        // by writeFields.
        message.bitField0_ |= 1;
        return this;
    }

    public CarrierSettings$CarrierSettingsLog$VersionInfo$Builder setVersionOfOverrideApplied(long value) {
        CarrierSettings$CarrierSettingsLog$VersionInfo message = message();
        message.versionOfOverrideApplied_ = value;
        message.bitField0_ |= 2;
        return this;
    }

    @Override
    public CarrierSettings$CarrierSettingsLog$VersionInfo build() {
        return (CarrierSettings$CarrierSettingsLog$VersionInfo) super.build();
    }

    /**
     * Every setter goes through here so that it never writes into an instance that reports itself
     * immutable; copyOnWriteInternal runs first in that case.
     */
    private CarrierSettings$CarrierSettingsLog$VersionInfo message() {
        if (!instance.isMutable()) {
            copyOnWriteInternal();
        }
        return (CarrierSettings$CarrierSettingsLog$VersionInfo) instance;
    }
}

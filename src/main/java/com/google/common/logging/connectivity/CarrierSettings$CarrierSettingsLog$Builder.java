/*
 * A fluent builder over a protobuf-lite message. Each setter first makes sure the held instance is
 * mutable, copying it on write, then stores the value and sets a presence bit. Bits 1, 2, 4, 8 and
 * 0x10 mark instanceId, statusCode, group, roOemKey1 and carrierListVersionInfo, while the
 * repeated version list has no bit.
 */
package com.google.common.logging.connectivity;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite$Builder;

import java.util.List;

/** Builds a CarrierSettings$CarrierSettingsLog; each setter also marks its field present. */
public final class CarrierSettings$CarrierSettingsLog$Builder extends GeneratedMessageLite$Builder {
    CarrierSettings$CarrierSettingsLog$Builder() {
        // Starts from the shared default instance, which message() copies before the first write
        // so the default itself is never changed.
        super(CarrierSettings$CarrierSettingsLog.DEFAULT_INSTANCE);
    }

    public CarrierSettings$CarrierSettingsLog$Builder setInstanceId(ByteString value) {
        CarrierSettings$CarrierSettingsLog message = message();
        message.instanceId_ = value;
        message.bitField0_ |= 1;
        return this;
    }

    public CarrierSettings$CarrierSettingsLog$Builder setStatusCode(CarrierSettings$CarrierSettingsLog$StatusCode value) {
        CarrierSettings$CarrierSettingsLog message = message();
        // The enum is stored as its wire number, not as the enum object.
        message.statusCode_ = value.getNumber();
        message.bitField0_ |= 2;
        return this;
    }

    public CarrierSettings$CarrierSettingsLog$Builder setGroup(String value) {
        CarrierSettings$CarrierSettingsLog message = message();
        message.group_ = value;
        message.bitField0_ |= 4;
        return this;
    }

    public CarrierSettings$CarrierSettingsLog$Builder setRoOemKey1(String value) {
        CarrierSettings$CarrierSettingsLog message = message();
        message.roOemKey1_ = value;
        message.bitField0_ |= 8;
        return this;
    }

    public CarrierSettings$CarrierSettingsLog$Builder setCarrierListVersionInfo(CarrierSettings$CarrierSettingsLog$VersionInfo value) {
        CarrierSettings$CarrierSettingsLog message = message();
        message.carrierListVersionInfo_ = value;
        message.bitField0_ |= 0x10;
        return this;
    }

    public CarrierSettings$CarrierSettingsLog$Builder addAllCarrierSettingsVersionInfo(List<CarrierSettings$CarrierSettingsLog$VersionInfo> values) {
        // addAll appends, so calling it twice keeps the entries of both lists, and no presence bit
        // is set.
        message().carrierSettingsVersionInfo_.addAll(values);
        return this;
    }

    @Override
    public CarrierSettings$CarrierSettingsLog build() {
        // super.build returns the base message type, and the cast restores the concrete type.
        return (CarrierSettings$CarrierSettingsLog) super.build();
    }

    private CarrierSettings$CarrierSettingsLog message() {
        // After build the instance is frozen, so the next setter copies it instead of changing the
        // message already returned.
        if (!instance.isMutable()) {
            copyOnWriteInternal();
        }
        return (CarrierSettings$CarrierSettingsLog) instance;
    }
}

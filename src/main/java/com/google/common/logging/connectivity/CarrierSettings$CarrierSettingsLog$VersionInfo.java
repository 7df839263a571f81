/*
 * Holds one applied-version record, a string and a long, and moves it to and from the protobuf
 * wire form. bitField0_ records which fields were set, using bit 1 and bit 2, either by readField
 * or by the builder. writeFields emits only those fields, so a field left at its default is
 * omitted unless it was set. parseFrom delegates to the base parseFrom with DEFAULT_INSTANCE as
 * the prototype.
 */
package com.google.common.logging.connectivity;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/** An applied version: what was applied and the version of the override applied with it. */
public final class CarrierSettings$CarrierSettingsLog$VersionInfo extends GeneratedMessageLite {
    // Field numbers.
    private static final int VERSION_APPLIED = 1;
    private static final int VERSION_OF_OVERRIDE_APPLIED = 2;

    /**
     * Prototype for parseFrom, the builder and readMessage in the containing log; a new instance
     * has no presence bits set.
     */
    public static final CarrierSettings$CarrierSettingsLog$VersionInfo DEFAULT_INSTANCE = new CarrierSettings$CarrierSettingsLog$VersionInfo();

    public int bitField0_;
    /** Bit 1. */
    public String versionApplied_ = "";
    /** Bit 2. */
    public long versionOfOverrideApplied_;

    public static CarrierSettings$CarrierSettingsLog$VersionInfo$Builder newBuilder() {
        return new CarrierSettings$CarrierSettingsLog$VersionInfo$Builder();
    }

    public static CarrierSettings$CarrierSettingsLog$VersionInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (CarrierSettings$CarrierSettingsLog$VersionInfo) parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Returns true when it consumed a known field and false for any other number, leaving that
     * field to the caller. A repeated field number overwrites the earlier value, so the last
     * occurrence wins.
     */
    @Override
    protected boolean readField(int number, CodedInputStream input) throws IOException {
        switch (number) {
            case VERSION_APPLIED:
                versionApplied_ = input.readString();
                bitField0_ |= 1;
                return true;
            case VERSION_OF_OVERRIDE_APPLIED:
                // Read as a signed 64-bit varint, matching writeInt64 in writeFields.
                versionOfOverrideApplied_ = input.readInt64();
                bitField0_ |= 2;
                return true;
            default:
                return false;
        }
    }

    /**
     * Fields are written in field-number order, each only if its bit is set; with bitField0_ equal
     * to 0 nothing is written.
     */
    @Override
    protected void writeFields(CodedOutputStream output) {
        if ((bitField0_ & 1) != 0) {
            output.writeString(VERSION_APPLIED, versionApplied_);
        }
        if ((bitField0_ & 2) != 0) {
            output.writeInt64(VERSION_OF_OVERRIDE_APPLIED, versionOfOverrideApplied_);
        }
    }
}

/*
 * Carries a status report as a protobuf message: an instance id as bytes, a status code, two
 * strings, one VersionInfo and a repeated list of VersionInfo. The first five fields each own a
 * bit in bitField0_ (1, 2, 4, 8, 0x10), which readField sets and writeFields tests. The repeated
 * list has no bit and is written element by element in list order. Nested VersionInfo values are
 * read through readMessage with VersionInfo.DEFAULT_INSTANCE and written with writeMessage, so
 * their own presence bits decide what appears inside them.
 */
package com.google.common.logging.connectivity;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The app's status report: instance id, status, group, OEM key and the applied versions. */
public final class CarrierSettings$CarrierSettingsLog extends GeneratedMessageLite {
    // Field numbers.
    private static final int INSTANCE_ID = 1;
    private static final int STATUS_CODE = 2;
    private static final int GROUP = 3;
    private static final int RO_OEM_KEY1 = 4;
    private static final int CARRIER_LIST_VERSION_INFO = 5;
    private static final int CARRIER_SETTINGS_VERSION_INFO = 6;

    /**
     * Prototype handed to parseFrom; on a new instance carrierListVersionInfo_ is null and the
     * list is empty.
     */
    public static final CarrierSettings$CarrierSettingsLog DEFAULT_INSTANCE = new CarrierSettings$CarrierSettingsLog();

    /**
     * Presence bits for fields 1 through 5; field 6 is repeated and has no bit.
     */
    public int bitField0_;
    /** Bit 1. */
    public ByteString instanceId_ = ByteString.EMPTY;
    /** Bit 2; the number of a CarrierSettings$CarrierSettingsLog$StatusCode. */
    public int statusCode_;
    /** Bit 4. */
    public String group_ = "";
    /** Bit 8. */
    public String roOemKey1_ = "";
    /** Bit 0x10. */
    public CarrierSettings$CarrierSettingsLog$VersionInfo carrierListVersionInfo_;
    /**
     * Repeated field 6: readField appends to it in wire order and writeFields writes it in list
     * order.
     */
    public List<CarrierSettings$CarrierSettingsLog$VersionInfo> carrierSettingsVersionInfo_ = new ArrayList<>();

    public static CarrierSettings$CarrierSettingsLog$Builder newBuilder() {
        return new CarrierSettings$CarrierSettingsLog$Builder();
    }

    public static CarrierSettings$CarrierSettingsLog parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (CarrierSettings$CarrierSettingsLog) parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Returns false for unknown numbers. Singular fields are overwritten when they repeat, but
     * field 6 appends, so two field-6 records give a list of two.
     */
    @Override
    protected boolean readField(int number, CodedInputStream input) throws IOException {
        switch (number) {
            case INSTANCE_ID:
                instanceId_ = input.readBytes();
                bitField0_ |= 1;
                return true;
            case STATUS_CODE:
                // Read as 64-bit and narrowed to int, so a wire value beyond int range keeps only
                // its low 32 bits; for example, 2^32 + 1 becomes 1. The number is not checked
                // against the StatusCode values, so an unknown code is kept as read.
                statusCode_ = (int) input.readInt64();
                bitField0_ |= 2;
                return true;
            case GROUP:
                group_ = input.readString();
                bitField0_ |= 4;
                return true;
            case RO_OEM_KEY1:
                roOemKey1_ = input.readString();
                bitField0_ |= 8;
                return true;
            case CARRIER_LIST_VERSION_INFO:
                // Each occurrence replaces the earlier message rather than merging into it.
                carrierListVersionInfo_ = (CarrierSettings$CarrierSettingsLog$VersionInfo) input.readMessage(CarrierSettings$CarrierSettingsLog$VersionInfo.DEFAULT_INSTANCE);
                bitField0_ |= 0x10;
                return true;
            case CARRIER_SETTINGS_VERSION_INFO:
                carrierSettingsVersionInfo_.add((CarrierSettings$CarrierSettingsLog$VersionInfo) input.readMessage(CarrierSettings$CarrierSettingsLog$VersionInfo.DEFAULT_INSTANCE));
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void writeFields(CodedOutputStream output) {
        if ((bitField0_ & 1) != 0) {
            output.writeBytes(INSTANCE_ID, instanceId_);
        }
        if ((bitField0_ & 2) != 0) {
            // statusCode_ is widened back to long for the int64 encoding that readField expects.
            output.writeInt64(STATUS_CODE, statusCode_);
        }
        if ((bitField0_ & 4) != 0) {
            output.writeString(GROUP, group_);
        }
        if ((bitField0_ & 8) != 0) {
            output.writeString(RO_OEM_KEY1, roOemKey1_);
        }
        if ((bitField0_ & 0x10) != 0) {
            // readField sets bit 0x10 together with this field, so a parsed message writes the
            // nested record back whenever it had one.
            output.writeMessage(CARRIER_LIST_VERSION_INFO, carrierListVersionInfo_);
        }
        // Each element goes out as its own field-6 record, which readField reads back by
        // appending, so a round trip keeps the order.
        for (CarrierSettings$CarrierSettingsLog$VersionInfo versionInfo : carrierSettingsVersionInfo_) {
            output.writeMessage(CARRIER_SETTINGS_VERSION_INFO, versionInfo);
        }
    }
}

/*
 * Encodes one carrier's settings as an optional canonical name (bit 1) and an optional long
 * version (bit 2). readField sets each value and its bit, and writeFields writes only the set
 * fields, in field-number order. MultiCarrierSettings reads a list of these through readMessage
 * with DEFAULT_INSTANCE.
 */
package com.google.wireless.android.nexus.carrier.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/** One carrier's settings: its canonical name and the settings version. */
public final class CarrierSettings extends GeneratedMessageLite {
    // Field numbers.
    private static final int CANONICAL_NAME = 1;
    private static final int VERSION = 2;

    public static final CarrierSettings DEFAULT_INSTANCE = new CarrierSettings();

    /**
     * Bits 1 and 2 record presence, so a version read as 0 is still written back because its bit
     * is set.
     */
    public int bitField0_;
    /** Bit 1. */
    public String canonicalName_ = "";
    /** Bit 2. */
    public long version_;

    public static CarrierSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (CarrierSettings) parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    protected boolean readField(int number, CodedInputStream input) throws IOException {
        // For each field the last occurrence wins; unknown numbers return false and are left to
        // the caller.
        switch (number) {
            case CANONICAL_NAME:
                canonicalName_ = input.readString();
                bitField0_ |= 1;
                return true;
            case VERSION:
                version_ = input.readInt64();
                bitField0_ |= 2;
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void writeFields(CodedOutputStream output) {
        if ((bitField0_ & 1) != 0) {
            output.writeString(CANONICAL_NAME, canonicalName_);
        }
        if ((bitField0_ & 2) != 0) {
            output.writeInt64(VERSION, version_);
        }
    }
}

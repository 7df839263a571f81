/*
 * Encodes a carrier event as three optional protobuf fields: an int event kind, a canonical
 * carrier name and a long version. readField stores each field it recognises and sets that field's
 * bit in bitField0_ (1, 2 or 4). writeFields writes back only the fields whose bit is set, in
 * field-number order. ParisEvent reads this message as its field 1 through readMessage with
 * DEFAULT_INSTANCE.
 */
package com.google.pixel.telephony.nimbus.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/** A carrier event: its kind, the carrier's canonical name and a version. */
public final class CarrierEvent extends GeneratedMessageLite {
    // Field numbers.
    private static final int EVENT = 1;
    private static final int CANONICAL_NAME = 2;
    private static final int VERSION = 3;

    /**
     * Prototype for parseFrom and for ParisEvent's nested reads.
     */
    public static final CarrierEvent DEFAULT_INSTANCE = new CarrierEvent();

    public int bitField0_;
    /** Bit 1. */
    public int event_;
    /** Bit 2. */
    public String canonicalName_ = "";
    /** Bit 4. */
    public long version_;

    public static CarrierEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (CarrierEvent) parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    protected boolean readField(int number, CodedInputStream input) throws IOException {
        switch (number) {
            case EVENT:
                // The int64 wire value is narrowed to int, so a value outside int range keeps only
                // its low 32 bits.
                event_ = (int) input.readInt64();
                bitField0_ |= 1;
                return true;
            case CANONICAL_NAME:
                canonicalName_ = input.readString();
                bitField0_ |= 2;
                return true;
            case VERSION:
                version_ = input.readInt64();
                bitField0_ |= 4;
                return true;
            // Unknown field numbers return false and are left to the caller.
            default:
                return false;
        }
    }

    /**
     * When no bit is set, nothing is written, so a new event encodes to zero bytes.
     */
    @Override
    protected void writeFields(CodedOutputStream output) {
        if ((bitField0_ & 1) != 0) {
            output.writeInt64(EVENT, event_);
        }
        if ((bitField0_ & 2) != 0) {
            output.writeString(CANONICAL_NAME, canonicalName_);
        }
        if ((bitField0_ & 4) != 0) {
            output.writeInt64(VERSION, version_);
        }
    }
}

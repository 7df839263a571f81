/*
 * Holds one optional boolean, the success flag of a flag commit, as protobuf field 1. readField
 * accepts only field 1 and sets bit 1. writeFields writes the flag only when that bit is set, so a
 * false that was read is written back while an untouched default is not.
 */
package com.google.pixel.telephony.nimbus.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/** The result of a flag commit. */
public final class PhenotypeCommitted extends GeneratedMessageLite {
    // Field numbers.
    private static final int SUCCESS = 1;

    public static final PhenotypeCommitted DEFAULT_INSTANCE = new PhenotypeCommitted();

    public int bitField0_;
    /** Bit 1. */
    public boolean success_;

    public static PhenotypeCommitted parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (PhenotypeCommitted) parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    protected boolean readField(int number, CodedInputStream input) throws IOException {
        // Any other field number returns false and is left to the caller.
        if (number != SUCCESS) {
            return false;
        }
        success_ = input.readBool();
        bitField0_ |= 1;
        return true;
    }

    @Override
    protected void writeFields(CodedOutputStream output) {
        if ((bitField0_ & 1) != 0) {
            output.writeBool(SUCCESS, success_);
        }
    }
}

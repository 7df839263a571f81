/*
 * Encodes one SIM identity as four optional string fields: the operator code, the SPN, an IMSI
 * prefix and GID1. Each field has its own presence bit (1, 2, 4 or 8). readField stores a field
 * and sets its bit, and writeFields writes only fields whose bit is set, in field-number order.
 * CarrierList$Entry reads these messages repeatedly through readMessage with DEFAULT_INSTANCE to
 * collect one carrier's identities. Because presence is tracked separately from the value, an
 * empty string that was read is still written back.
 */
package com.google.wireless.android.nexus.carrier.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * A SIM identity: the SIM operator (MCC and MNC joined, e.g. "310260") and, optionally, the SPN,
 * an IMSI prefix and a GID1 prefix that narrow it.
 */
public final class CarrierId extends GeneratedMessageLite {
    // Field numbers.
    private static final int MCC_MNC = 1;
    private static final int SPN = 2;
    private static final int IMSI_PREFIX = 3;
    private static final int GID1 = 4;

    public static final CarrierId DEFAULT_INSTANCE = new CarrierId();

    /**
     * Presence bits: 1 for the operator code, 2 for SPN, 4 for the IMSI prefix and 8 for GID1.
     */
    public int bitField0_;
    /** Bit 1. */
    public String mccMnc_ = "";
    /** Bit 2. */
    public String spn_ = "";
    /** Bit 4. */
    public String imsiPrefix_ = "";
    /** Bit 8. */
    public String gid1_ = "";

    public static CarrierId parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (CarrierId) parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * For each string field the last occurrence wins; unknown numbers return false.
     */
    @Override
    protected boolean readField(int number, CodedInputStream input) throws IOException {
        switch (number) {
            case MCC_MNC:
                mccMnc_ = input.readString();
                bitField0_ |= 1;
                return true;
            case SPN:
                spn_ = input.readString();
                bitField0_ |= 2;
                return true;
            case IMSI_PREFIX:
                imsiPrefix_ = input.readString();
                bitField0_ |= 4;
                return true;
            case GID1:
                gid1_ = input.readString();
                bitField0_ |= 8;
                return true;
            default:
                return false;
        }
    }

    /**
     * Only fields whose bit is set are written, so a newly constructed identity encodes to
     * nothing.
     */
    @Override
    protected void writeFields(CodedOutputStream output) {
        if ((bitField0_ & 1) != 0) {
            output.writeString(MCC_MNC, mccMnc_);
        }
        if ((bitField0_ & 2) != 0) {
            output.writeString(SPN, spn_);
        }
        if ((bitField0_ & 4) != 0) {
            output.writeString(IMSI_PREFIX, imsiPrefix_);
        }
        if ((bitField0_ & 8) != 0) {
            output.writeString(GID1, gid1_);
        }
    }
}

/*
 * Wraps one reported event as a protobuf message with two optional nested messages: a CarrierEvent
 * in field 1 and a PhenotypeCommitted in field 2. Their presence bits are 4 and 0x10, not 1 and 2.
 * readField sets these bits as it reads and writeFields tests the same values, so the bit
 * constants must change together in both methods. Nothing here stops both fields from being set at
 * once.
 */
package com.google.pixel.telephony.nimbus.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/** An event the app reports: a carrier event or the result of a flag commit. */
public final class ParisEvent extends GeneratedMessageLite {
    // Field numbers.
    private static final int CARRIER_EVENT = 1;
    private static final int PHENOTYPE_COMMITTED = 2;

    public static final ParisEvent DEFAULT_INSTANCE = new ParisEvent();

    /**
     * Only bits 4 and 0x10 are used; bits 1, 2 and 8 are never set here.
     */
    public int bitField0_;
    /** Bit 4. */
    public CarrierEvent carrierEvent_;
    /** Bit 0x10. */
    public PhenotypeCommitted phenotypeCommitted_;

    public static ParisEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ParisEvent) parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    protected boolean readField(int number, CodedInputStream input) throws IOException {
        switch (number) {
            case CARRIER_EVENT:
                // A second field-1 record replaces the earlier CarrierEvent instead of merging
                // into it.
                carrierEvent_ = (CarrierEvent) input.readMessage(CarrierEvent.DEFAULT_INSTANCE);
                bitField0_ |= 4;
                return true;
            case PHENOTYPE_COMMITTED:
                phenotypeCommitted_ = (PhenotypeCommitted) input.readMessage(PhenotypeCommitted.DEFAULT_INSTANCE);
                bitField0_ |= 0x10;
                return true;
            default:
                return false;
        }
    }

    /**
     * The CarrierEvent is written before the PhenotypeCommitted, and each only when its bit is
     * set.
     */
    @Override
    protected void writeFields(CodedOutputStream output) {
        if ((bitField0_ & 4) != 0) {
            output.writeMessage(CARRIER_EVENT, carrierEvent_);
        }
        if ((bitField0_ & 0x10) != 0) {
            output.writeMessage(PHENOTYPE_COMMITTED, phenotypeCommitted_);
        }
    }
}

/*
 * Encodes one carrier of the list: an optional canonical name with presence bit 1, and a repeated
 * list of CarrierId messages in field 2. readField overwrites the name and appends each CarrierId
 * it reads, so the list keeps wire order. writeFields writes the name if its bit is set, then
 * every identity in list order. CarrierList reads each entry through readMessage with
 * DEFAULT_INSTANCE.
 */
package com.google.wireless.android.nexus.carrier.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** One carrier of the carrier list: its canonical name and the SIM identities that select it. */
public final class CarrierList$Entry extends GeneratedMessageLite {
    // Field numbers.
    private static final int CANONICAL_NAME = 1;
    private static final int CARRIER_ID = 2;

    public static final CarrierList$Entry DEFAULT_INSTANCE = new CarrierList$Entry();

    public int bitField0_;
    /** Bit 1. */
    public String canonicalName_ = "";
    /**
     * Repeated field 2 with no presence bit; an empty list writes no identity records.
     */
    public List<CarrierId> carrierId_ = new ArrayList<>();

    public static CarrierList$Entry parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (CarrierList$Entry) parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    protected boolean readField(int number, CodedInputStream input) throws IOException {
        switch (number) {
            case CANONICAL_NAME:
                canonicalName_ = input.readString();
                bitField0_ |= 1;
                return true;
            case CARRIER_ID:
                // Appends rather than replaces, so three field-2 records give three identities.
                carrierId_.add((CarrierId) input.readMessage(CarrierId.DEFAULT_INSTANCE));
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
        for (CarrierId carrierId : carrierId_) {
            output.writeMessage(CARRIER_ID, carrierId);
        }
    }
}

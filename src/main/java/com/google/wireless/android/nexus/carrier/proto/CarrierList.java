/*
 * Encodes the carrier list: an optional long version with bit 1 and a repeated list of
 * CarrierList$Entry messages in field 2. readField sets the version and its bit, and appends each
 * entry as it is read. writeFields writes the version first when its bit is set, then every entry
 * in list order. A parse followed by a write therefore keeps the entries in wire order.
 */
package com.google.wireless.android.nexus.carrier.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The carrier list: each entry names a carrier and the SIM identities that select it. */
public final class CarrierList extends GeneratedMessageLite {
    // Field numbers.
    private static final int VERSION = 1;
    private static final int ENTRY = 2;

    public static final CarrierList DEFAULT_INSTANCE = new CarrierList();

    public int bitField0_;
    /** Bit 1. */
    public long version_;
    /**
     * Starts empty; unlike version_ it has no bit, and its size alone decides how many entry
     * records are written.
     */
    public List<CarrierList$Entry> entry_ = new ArrayList<>();

    public static CarrierList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (CarrierList) parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    protected boolean readField(int number, CodedInputStream input) throws IOException {
        switch (number) {
            case VERSION:
                // Read as a signed 64-bit varint, matching writeInt64 in writeFields.
                version_ = input.readInt64();
                bitField0_ |= 1;
                return true;
            case ENTRY:
                entry_.add((CarrierList$Entry) input.readMessage(CarrierList$Entry.DEFAULT_INSTANCE));
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void writeFields(CodedOutputStream output) {
        if ((bitField0_ & 1) != 0) {
            output.writeInt64(VERSION, version_);
        }
        for (CarrierList$Entry entry : entry_) {
            output.writeMessage(ENTRY, entry);
        }
    }
}

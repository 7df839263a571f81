/*
 * Encodes a bundle: an optional long version with bit 1, and a repeated list of CarrierSettings in
 * field 2. readField appends each nested message in wire order. writeFields writes the version if
 * its bit is set, then each setting in list order. The bundle version and each CarrierSettings
 * version are separate fields, and nothing here compares them.
 */
package com.google.wireless.android.nexus.carrier.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A bundle of several carriers' settings under one version. */
public final class MultiCarrierSettings extends GeneratedMessageLite {
    // Field numbers.
    private static final int VERSION = 1;
    private static final int SETTING = 2;

    public static final MultiCarrierSettings DEFAULT_INSTANCE = new MultiCarrierSettings();

    public int bitField0_;
    /** Bit 1. */
    public long version_;
    /**
     * Repeated field 2 with no presence bit; an empty list writes no setting records.
     */
    public List<CarrierSettings> setting_ = new ArrayList<>();

    public static MultiCarrierSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MultiCarrierSettings) parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    protected boolean readField(int number, CodedInputStream input) throws IOException {
        switch (number) {
            case VERSION:
                version_ = input.readInt64();
                bitField0_ |= 1;
                return true;
            case SETTING:
                // Each field-2 record adds one element, so two settings with the same canonical
                // name are kept as separate entries.
                setting_.add((CarrierSettings) input.readMessage(CarrierSettings.DEFAULT_INSTANCE));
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
        for (CarrierSettings setting : setting_) {
            output.writeMessage(SETTING, setting);
        }
    }
}

/*
 * Holds a string-to-string map as repeated protobuf field 1 and moves it to and from the wire.
 * Each field-1 record is passed to readStringMapEntry along with config_, and writeFields hands
 * the whole map to writeStringMap under field 1. The map has no presence bit. config_ iterates in
 * insertion order.
 */
package com.google.wireless.android.nexus.carrier;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The remote update config: latest versions by key ("carrier_list", a canonical name, or
 * "others"), as decimal strings.
 */
public final class CarrierSettingsConfig extends GeneratedMessageLite {
    // Field numbers.
    private static final int CONFIG = 1;

    public static final CarrierSettingsConfig DEFAULT_INSTANCE = new CarrierSettingsConfig();

    /**
     * LinkedHashMap keeps insertion order, so a key that is put again keeps its original position.
     */
    public Map<String, String> config_ = new LinkedHashMap<>();

    public static CarrierSettingsConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (CarrierSettingsConfig) parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    protected boolean readField(int number, CodedInputStream input) throws IOException {
        // Other field numbers return false and are left to the caller.
        if (number != CONFIG) {
            return false;
        }
        input.readStringMapEntry(config_);
        return true;
    }

    @Override
    protected void writeFields(CodedOutputStream output) {
        output.writeStringMap(CONFIG, config_);
    }
}

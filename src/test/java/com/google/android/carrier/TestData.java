/*
 * Builds and writes carrier protobuf data into the folder named by the asset_path_override string
 * resource. reset empties that folder and writes a version 1 carrier list holding only "default".
 * carrierList and settings build lite messages by assigning fields directly and setting their
 * presence bits, and write serializes a message into a file, making parent folders first.
 */
package com.google.android.carrier;

import com.google.protobuf.GeneratedMessageLite;
import com.google.wireless.android.nexus.carrier.proto.CarrierId;
import com.google.wireless.android.nexus.carrier.proto.CarrierList;
import com.google.wireless.android.nexus.carrier.proto.CarrierList$Entry;
import com.google.wireless.android.nexus.carrier.proto.CarrierSettings;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.robolectric.RuntimeEnvironment;

/** Carrier data for the tests, in the folder that the tests' asset_path_override names. */
final class TestData {
    /**
     * Resolved once, when the class loads, from the application's string resource.
     */
    static final File ASSETS = new File(RuntimeEnvironment.getApplication().getString(R.string.asset_path_override));

    /** Empties the data folder and writes a carrier list holding the DEFAULT carrier "default". */
    static void reset() throws IOException {
        // listFiles returns null when the folder does not exist; only direct entries are deleted,
        // and File.delete does not remove a folder that still has contents.
        File[] files = ASSETS.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        ASSETS.mkdirs();
        write("carrier_list.pb", carrierList(1, "default", "000000"));
    }

    /** A list at the given version; names and mcc+mnc values alternate. */
    static CarrierList carrierList(long version, String... nameAndMccMnc) {
        // newMutableInstance gives a fresh message whose fields can be assigned directly without a
        // builder.
        CarrierList list = (CarrierList) CarrierList.DEFAULT_INSTANCE.newMutableInstance();
        // Presence bits mark optional fields as set for has-checks and serialization.
        list.bitField0_ |= 1;
        list.version_ = version;
        // Arguments come in pairs; for example ("default", "000000") gives one entry named
        // "default" with that mcc+mnc, and an odd count makes the last i + 1 index out of bounds.
        for (int i = 0; i < nameAndMccMnc.length; i += 2) {
            CarrierId id = (CarrierId) CarrierId.DEFAULT_INSTANCE.newMutableInstance();
            id.bitField0_ |= 1;
            id.mccMnc_ = nameAndMccMnc[i + 1];
            CarrierList$Entry entry = (CarrierList$Entry) CarrierList$Entry.DEFAULT_INSTANCE.newMutableInstance();
            entry.bitField0_ |= 1;
            entry.canonicalName_ = nameAndMccMnc[i];
            entry.carrierId_.add(id);
            list.entry_.add(entry);
        }
        return list;
    }

    static CarrierSettings settings(String canonicalName, long version) {
        CarrierSettings settings = (CarrierSettings) CarrierSettings.DEFAULT_INSTANCE.newMutableInstance();
        // 3 sets the two low presence bits, one for each field assigned below.
        settings.bitField0_ |= 3;
        settings.canonicalName_ = canonicalName;
        settings.version_ = version;
        return settings;
    }

    static void write(String fileName, GeneratedMessageLite message) throws IOException {
        write(new File(ASSETS, fileName), message);
    }

    static void write(File file, GeneratedMessageLite message) throws IOException {
        // Parent folders are created first, so nested paths such as downloads/carrier_list-7.pb
        // can be written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), message.toByteArray());
    }

    private TestData() {
    }
}

/*
 * Carries two optional strings, a build id and a debug property, as protobuf fields 1 and 2. It
 * also exposes itself as extension 1 of RuntimeProperties through runtimeProperties. readField
 * sets bit 1 or 2 as it reads each string, and writeFields writes only the fields whose bit is
 * set. Because the fields are public, assigning a string without setting its bit means it is
 * dropped on write.
 */
package com.google.wireless.android.nexus.carrier;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/** The app's properties sent to the flag service: the build id and a debug property. */
public final class ApplicationProperties extends GeneratedMessageLite {
    // Field numbers.
    private static final int BUILD = 1;
    private static final int DEBUG_PROPERTY = 2;

    /**
     * Prototype for parseFrom, and the instance passed to the runtimeProperties extension below.
     */
    public static final ApplicationProperties DEFAULT_INSTANCE = new ApplicationProperties();

    /** These properties as field 1 of a RuntimeProperties message. */
    public static final ExtensionLite runtimeProperties = new ExtensionLite(1, DEFAULT_INSTANCE);

    public int bitField0_;
    /** Bit 1. */
    public String build_ = "";
    /** Bit 2. */
    public String debugProperty_ = "";

    public static ApplicationProperties parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ApplicationProperties) parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * For each string field the last occurrence wins; unknown numbers return false.
     */
    @Override
    protected boolean readField(int number, CodedInputStream input) throws IOException {
        switch (number) {
            case BUILD:
                build_ = input.readString();
                bitField0_ |= 1;
                return true;
            case DEBUG_PROPERTY:
                debugProperty_ = input.readString();
                bitField0_ |= 2;
                return true;
            default:
                return false;
        }
    }

    /**
     * On the wire the build id comes before the debug property, and each is written only when its
     * bit is set.
     */
    @Override
    protected void writeFields(CodedOutputStream output) {
        if ((bitField0_ & 1) != 0) {
            output.writeString(BUILD, build_);
        }
        if ((bitField0_ & 2) != 0) {
            output.writeString(DEBUG_PROPERTY, debugProperty_);
        }
    }
}

// Stand-in for protobuf's CodedOutputStream: writes fields in the wire format (varint and length-delimited, the kinds the messages here hold).
package com.google.protobuf;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class CodedOutputStream {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    /** Ints go through here too: a negative int is sign-extended to ten bytes, as on the wire. */
    public void writeInt64(int number, long value) {
        writeTag(number, 0);
        writeVarint(value);
    }

    public void writeBool(int number, boolean value) {
        writeInt64(number, value ? 1 : 0);
    }

    public void writeString(int number, String value) {
        writeBytes(number, value.getBytes(StandardCharsets.UTF_8));
    }

    public void writeBytes(int number, ByteString value) {
        writeBytes(number, value.toByteArray());
    }

    public void writeMessage(int number, GeneratedMessageLite message) {
        writeBytes(number, message.toByteArray());
    }

    /** Writes each entry of a map<string, string> field as a message with key = 1, value = 2. */
    public void writeStringMap(int number, Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            CodedOutputStream entryOutput = new CodedOutputStream();
            entryOutput.writeString(1, entry.getKey());
            entryOutput.writeString(2, entry.getValue());
            writeBytes(number, entryOutput.toByteArray());
        }
    }

    byte[] toByteArray() {
        return bytes.toByteArray();
    }

    private void writeBytes(int number, byte[] value) {
        writeTag(number, 2);
        writeVarint(value.length);
        bytes.write(value, 0, value.length);
    }

    private void writeTag(int number, int wireType) {
        writeVarint((number << 3) | wireType);
    }

    private void writeVarint(long value) {
        while ((value & ~0x7FL) != 0) {
            bytes.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        bytes.write((int) value);
    }
}

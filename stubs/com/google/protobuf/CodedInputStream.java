// Stand-in for protobuf's CodedInputStream: reads the wire format (varint, 64-bit, length-delimited, 32-bit) from a stream.
package com.google.protobuf;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class CodedInputStream {
    private final InputStream input;

    private CodedInputStream(InputStream input) {
        this.input = input;
    }

    public static CodedInputStream newInstance(InputStream input) {
        return new CodedInputStream(input);
    }

    static CodedInputStream newInstance(byte[] data) {
        return new CodedInputStream(new ByteArrayInputStream(data));
    }

    /** The next tag (field number << 3 | wire type), or 0 at the end of the input. */
    public int readTag() throws IOException {
        int first = input.read();
        if (first == -1) {
            return 0;
        }
        int tag = (int) readVarint(first);
        if ((tag >>> 3) == 0) {
            throw new InvalidProtocolBufferException("invalid tag: field number 0");
        }
        return tag;
    }

    public void skipField(int tag) throws IOException {
        switch (tag & 7) {
            case 0:
                readInt64();
                break;
            case 1:
                readRaw(8);
                break;
            case 2:
                readRaw(readLength());
                break;
            case 5:
                readRaw(4);
                break;
            // Groups (wire types 3 and 4) throw here; protobuf skips a start group and returns
            // false at an end group.
            default:
                throw new InvalidProtocolBufferException("invalid wire type " + (tag & 7));
        }
    }

    public long readInt64() throws IOException {
        return readVarint(readByte());
    }

    public boolean readBool() throws IOException {
        return readInt64() != 0;
    }

    public String readString() throws IOException {
        return new String(readRaw(readLength()), StandardCharsets.UTF_8);
    }

    public ByteString readBytes() throws IOException {
        return new ByteString(readRaw(readLength()));
    }

    /** Reads a length-delimited message of the default instance's type. */
    public GeneratedMessageLite readMessage(GeneratedMessageLite defaultInstance) throws IOException {
        GeneratedMessageLite message = defaultInstance.newMutableInstance();
        // No nesting depth limit here, unlike protobuf, which stops after 100 nested messages by
        // default.
        message.mergeFrom(newInstance(readRaw(readLength())));
        message.mutable = false;
        return message;
    }

    /** Reads one entry of a map<string, string> field (key = 1, value = 2) into map. */
    public void readStringMapEntry(Map<String, String> map) throws IOException {
        CodedInputStream entry = newInstance(readRaw(readLength()));
        String key = "";
        String value = "";
        int tag;
        while ((tag = entry.readTag()) != 0) {
            if (tag >>> 3 == 1) {
                key = entry.readString();
            } else if (tag >>> 3 == 2) {
                value = entry.readString();
            } else {
                entry.skipField(tag);
            }
        }
        map.put(key, value);
    }

    private long readVarint(int first) throws IOException {
        long result = first & 0x7F;
        int shift = 7;
        int b = first;
        while ((b & 0x80) != 0) {
            if (shift >= 64) {
                throw new InvalidProtocolBufferException("varint longer than ten bytes");
            }
            b = readByte();
            result |= (long) (b & 0x7F) << shift;
            shift += 7;
        }
        return result;
    }

    private int readLength() throws IOException {
        int length = (int) readInt64();
        if (length < 0) {
            throw new InvalidProtocolBufferException("negative length " + length);
        }
        return length;
    }

    private int readByte() throws IOException {
        int b = input.read();
        if (b == -1) {
            throw truncated();
        }
        return b;
    }

    private byte[] readRaw(int size) throws IOException {
        byte[] data = input.readNBytes(size);
        if (data.length < size) {
            throw truncated();
        }
        return data;
    }

    private static InvalidProtocolBufferException truncated() {
        return new InvalidProtocolBufferException("message ends inside a field");
    }
}

// Stand-in for protobuf's ByteString: an immutable byte sequence.
package com.google.protobuf;

import java.nio.charset.Charset;

/**
 * The constructor keeps the given array as is, while toByteArray hands back a copy.
 */
public final class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    private final byte[] bytes;

    ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteString copyFrom(String text, Charset charset) {
        return new ByteString(text.getBytes(charset));
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}

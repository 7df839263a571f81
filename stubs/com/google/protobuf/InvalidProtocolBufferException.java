// Stand-in for protobuf's InvalidProtocolBufferException: bytes that are not a valid message.
package com.google.protobuf;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
    // Set by readers that wrap a failure of the underlying stream; the parser here lets those
    // pass as plain IOExceptions.
    public boolean wasThrownFromInputStream;

    public InvalidProtocolBufferException(String message) {
        super(message);
    }

    public InvalidProtocolBufferException(IOException cause) {
        super(cause.getMessage(), cause);
    }
}

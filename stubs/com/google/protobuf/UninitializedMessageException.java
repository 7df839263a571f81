// Stand-in for protobuf's UninitializedMessageException: a message missing required fields.
package com.google.protobuf;

public class UninitializedMessageException extends RuntimeException {
    public InvalidProtocolBufferException asInvalidProtocolBufferException() {
        return new InvalidProtocolBufferException(getMessage());
    }
}

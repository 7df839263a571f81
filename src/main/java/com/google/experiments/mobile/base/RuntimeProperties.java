package com.google.experiments.mobile.base;

import com.google.protobuf.GeneratedMessageLite$ExtendableMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/** Runtime properties sent to the flag service; apps add theirs as extensions. */
public final class RuntimeProperties extends GeneratedMessageLite$ExtendableMessage {
    public static final RuntimeProperties DEFAULT_INSTANCE = new RuntimeProperties();

    public static RuntimeProperties parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (RuntimeProperties) parseFrom(DEFAULT_INSTANCE, data);
    }
}

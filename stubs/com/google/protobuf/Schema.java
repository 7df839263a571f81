// Stand-in for protobuf's Schema: parses into a message through its field hooks and freezes it.
package com.google.protobuf;

import java.io.IOException;

public final class Schema {
    public void mergeFrom(Object message, CodedInputStreamReader reader, ExtensionRegistryLite registry)
            throws IOException {
        ((GeneratedMessageLite) message).mergeFrom(reader.input);
    }

    public void makeImmutable(Object message) {
        ((GeneratedMessageLite) message).mutable = false;
    }
}

// Stand-in for protobuf-lite's ExtensionLite: a message-typed extension field, known to the parser by its number.
package com.google.protobuf;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ExtensionLite {
    // Extensions by field number, for parsing; the one extendable message here needs no more.
    static final Map<Integer, ExtensionLite> REGISTERED = new ConcurrentHashMap<>();

    public final int number;
    public final GeneratedMessageLite defaultInstance;

    public ExtensionLite(int number, GeneratedMessageLite defaultInstance) {
        this.number = number;
        this.defaultInstance = defaultInstance;
        REGISTERED.put(number, this);
    }
}

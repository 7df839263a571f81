// Stand-in for protobuf's schema lookup: every message is read through the same Schema.
package com.google.protobuf;

public final class Protobuf {
    public static final Protobuf INSTANCE = new Protobuf();

    private final Schema schema = new Schema();

    public Schema schemaFor(Object message) {
        return schema;
    }
}

// Stand-in for protobuf-lite's message builder: holds a mutable instance that callers write directly.
package com.google.protobuf;

public class GeneratedMessageLite$Builder {
    public GeneratedMessageLite instance;

    public GeneratedMessageLite$Builder(GeneratedMessageLite defaultInstance) {
        instance = defaultInstance.newMutableInstance();
    }

    /** Replaces a built (immutable) instance with a mutable copy. */
    public void copyOnWriteInternal() {
        GeneratedMessageLite copy = instance.newMutableInstance();
        copy.mergeFrom(instance);
        instance = copy;
    }

    /** Freezes the instance and returns it; later writes go to a copy. */
    public GeneratedMessageLite build() {
        instance.mutable = false;
        return instance;
    }

    public void mergeFrom(GeneratedMessageLite message) {
        if (!instance.isMutable()) {
            copyOnWriteInternal();
        }
        instance.mergeFrom(message);
    }
}

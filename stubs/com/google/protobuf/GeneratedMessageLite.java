// Stand-in for protobuf-lite's GeneratedMessageLite: the message base; each message reads and writes its own fields through two hooks, the base does the wire-format loop, copies and builders.
package com.google.protobuf;

import java.io.IOException;

public abstract class GeneratedMessageLite {
    // Only instances made by newMutableInstance may be changed; DEFAULT_INSTANCE and built or
    // parsed messages may not.
    boolean mutable;

    /** Reads the value of field number from input; false for a field the message does not know. */
    protected abstract boolean readField(int number, CodedInputStream input) throws IOException;

    /** Writes every present field to output. */
    protected abstract void writeFields(CodedOutputStream output);

    /** Callers only ask for method 5: a new builder. */
    public Object dynamicMethod(int method, Object arg) {
        return createBuilder();
    }

    public GeneratedMessageLite$Builder createBuilder() {
        return new GeneratedMessageLite$Builder(this);
    }

    public boolean isMutable() {
        return mutable;
    }

    public GeneratedMessageLite newMutableInstance() {
        GeneratedMessageLite message;
        try {
            message = getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        message.mutable = true;
        return message;
    }

    /** The messages here have no required fields, so every message is initialized. */
    public static void checkMessageInitialized(GeneratedMessageLite message) {
    }

    public byte[] toByteArray() {
        CodedOutputStream output = new CodedOutputStream();
        writeFields(output);
        return output.toByteArray();
    }

    /** Parses data as a message of the default instance's type. */
    protected static GeneratedMessageLite parseFrom(GeneratedMessageLite defaultInstance, byte[] data)
            throws InvalidProtocolBufferException {
        GeneratedMessageLite message = defaultInstance.newMutableInstance();
        try {
            message.mergeFrom(CodedInputStream.newInstance(data));
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
        message.mutable = false;
        return message;
    }

    /** Reads fields up to the end of input; fields the message does not know are skipped. */
    void mergeFrom(CodedInputStream input) throws IOException {
        int tag;
        while ((tag = input.readTag()) != 0) {
            if (!readField(tag >>> 3, input)) {
                input.skipField(tag);
            }
        }
    }

    /** Merges other's present fields into this message, as parsing its bytes would. */
    void mergeFrom(GeneratedMessageLite other) {
        try {
            mergeFrom(CodedInputStream.newInstance(other.toByteArray()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

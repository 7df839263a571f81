// Stand-in for protobuf-lite's extendable message: a message with no fields of its own that holds message-typed extensions by field number.
package com.google.protobuf;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

public abstract class GeneratedMessageLite$ExtendableMessage extends GeneratedMessageLite {
    public final Map<Integer, GeneratedMessageLite> extensions = new TreeMap<>();

    @Override
    public GeneratedMessageLite$Builder createBuilder() {
        return new GeneratedMessageLite$ExtendableBuilder(this);
    }

    @Override
    protected boolean readField(int number, CodedInputStream input) throws IOException {
        // Uses a global table of every constructed extension; protobuf parses only those in the
        // passed registry.
        ExtensionLite extension = ExtensionLite.REGISTERED.get(number);
        if (extension == null) {
            return false;
        }
        extensions.put(number, input.readMessage(extension.defaultInstance));
        return true;
    }

    @Override
    protected void writeFields(CodedOutputStream output) {
        for (Map.Entry<Integer, GeneratedMessageLite> entry : extensions.entrySet()) {
            output.writeMessage(entry.getKey(), entry.getValue());
        }
    }
}

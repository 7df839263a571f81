// Stand-in for protobuf-lite's builder of extendable messages: sets extension values.
package com.google.protobuf;

public class GeneratedMessageLite$ExtendableBuilder extends GeneratedMessageLite$Builder {
    public GeneratedMessageLite$ExtendableBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }

    /**
     * Only message values here; protobuf also takes scalar extension values.
     */
    public void setExtension(ExtensionLite extension, Object value) {
        if (!instance.isMutable()) {
            copyOnWriteInternal();
        }
        ((GeneratedMessageLite$ExtendableMessage) instance).extensions.put(extension.number, (GeneratedMessageLite) value);
    }
}

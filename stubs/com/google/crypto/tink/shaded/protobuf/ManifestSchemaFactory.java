// Stand-in for the protobuf runtime's ManifestSchemaFactory: finds a message class's info.
package com.google.crypto.tink.shaded.protobuf;

public final class ManifestSchemaFactory {
    public final MessageInfoFactory messageInfoFactory = messageType -> {
        if (!GeneratedMessageLite.class.isAssignableFrom(messageType)) {
            throw new IllegalArgumentException("Unsupported message type: " + messageType.getName());
        }
        // Wraps a fresh instance, where protobuf uses the class's default instance.
        return new RawMessageInfo(GeneratedMessageLite.newInstance(messageType));
    };

    /** Stand-in for MessageInfoFactory. */
    public interface MessageInfoFactory {
        MessageInfo messageInfoFor(Class<?> messageType);
    }
}

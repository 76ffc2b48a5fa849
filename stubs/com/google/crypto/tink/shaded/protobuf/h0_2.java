// Stand-in for the protobuf runtime's ManifestSchemaFactory: finds a message class's info.
package com.google.crypto.tink.shaded.protobuf;

public final class h0_2 {
    public final a_2 a = messageType -> {
        if (!w.class.isAssignableFrom(messageType)) {
            throw new IllegalArgumentException("Unsupported message type: " + messageType.getName());
        }
        return new b1_2(w.newInstance(messageType));
    };

    /** Stand-in for MessageInfoFactory. */
    public interface a_2 {
        n0_2 a(Class<?> messageType);
    }
}

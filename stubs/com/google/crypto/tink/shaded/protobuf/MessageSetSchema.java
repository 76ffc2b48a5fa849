// Stand-in for the protobuf runtime's MessageSetSchema: the schema of a message-set message.
package com.google.crypto.tink.shaded.protobuf;

public final class MessageSetSchema<T> implements Schema<T> {
    /**
     * Keeps none of its arguments, unlike protobuf's MessageSetSchema.
     */
    public MessageSetSchema(UnknownFieldSchema unknownFieldSchema, ExtensionSchema extensionSchema,
            MessageLite defaultInstance) {
    }
}

// Stand-in for the protobuf runtime's MessageSchema: the schema of a message class.
package com.google.crypto.tink.shaded.protobuf;

public final class MessageSchema<T> implements Schema<T> {
    public static <T> MessageSchema<T> newSchema(RawMessageInfo info,
            NewInstanceSchema newInstanceSchema, ListFieldSchema listFieldSchema,
            UnknownFieldSchema unknownFieldSchema, ExtensionSchema extensionSchema,
            MapFieldSchema mapFieldSchema) {
        // Ignores every argument and returns a schema with no fields, unlike protobuf, which
        // builds it from the info.
        return new MessageSchema<>();
    }
}

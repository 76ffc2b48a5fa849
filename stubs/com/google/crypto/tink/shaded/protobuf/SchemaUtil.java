// Stand-in for the protobuf runtime's SchemaUtil: message base and unknown-field schemas.
package com.google.crypto.tink.shaded.protobuf;

public final class SchemaUtil {
    /** The full runtime's message base, when that runtime is loaded. */
    public static final Class<?> GENERATED_MESSAGE_CLASS =
            find("com.google.crypto.tink.shaded.protobuf.GeneratedMessageV3");
    /**
     * These three are bare, never-null objects, unlike protobuf, where they are working
     * unknown-field schemas.
     */
    public static final UnknownFieldSchema PROTO2_UNKNOWN_FIELD_SET_SCHEMA = new UnknownFieldSchema();
    public static final UnknownFieldSchema PROTO3_UNKNOWN_FIELD_SET_SCHEMA = new UnknownFieldSchema();
    public static final UnknownFieldSchema UNKNOWN_FIELD_SET_LITE_SCHEMA = new UnknownFieldSchema();

    private static Class<?> find(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}

// Stand-in for the protobuf runtime's MessageSchema: the schema of a message class.
package com.google.crypto.tink.shaded.protobuf;

public final class s0_2<T> implements d1_2<T> {
    /** newSchema. */
    public static <T> s0_2<T> w(b1_2 info, u0_2 newInstanceSchema, f0_2 listFieldSchema,
            j1_2 unknownFieldSchema, p_2 extensionSchema, k0_2 mapFieldSchema) {
        return new s0_2<>();
    }
}

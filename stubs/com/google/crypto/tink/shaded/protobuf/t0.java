// Stand-in for the protobuf runtime's MessageSetSchema: the schema of a message-set message.
package com.google.crypto.tink.shaded.protobuf;

public final class t0<T> implements d1_2<T> {
    public t0(j1_2 unknownFieldSchema, p_2 extensionSchema, p0_2 defaultInstance) {
    }
}

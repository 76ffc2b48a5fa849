// Stand-in for the protobuf runtime's NewInstanceSchemas: the full and the lite one.
package com.google.crypto.tink.shaded.protobuf;

public final class w0_2 {
    public static final u0_2 a = new u0_2();
    public static final u0_2 b = new u0_2();
}

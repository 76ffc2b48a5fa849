// Stand-in for the protobuf runtime's MapFieldSchemas: the full and the lite one.
package com.google.crypto.tink.shaded.protobuf;

public final class m0_2 {
    public static final k0_2 a = new k0_2();
    public static final k0_2 b = new k0_2();
}

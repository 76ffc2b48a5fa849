// Stand-in for the protobuf runtime's ListFieldSchema: the full and the lite one.
package com.google.crypto.tink.shaded.protobuf;

public final class f0_2 {
    public static final f0_2 a = new f0_2();
    public static final f0_2 b = new f0_2();
}

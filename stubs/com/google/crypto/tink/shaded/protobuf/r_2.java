// Stand-in for the protobuf runtime's ExtensionSchemas: the lite one, and the full one if loaded.
package com.google.crypto.tink.shaded.protobuf;

public final class r_2 {
    public static final p_2 a = new p_2();
    /** The full runtime is not part of this build. */
    public static final p_2 b = null;
}

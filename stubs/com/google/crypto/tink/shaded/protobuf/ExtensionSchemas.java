// Stand-in for the protobuf runtime's ExtensionSchemas: the lite one, and the full one if loaded.
package com.google.crypto.tink.shaded.protobuf;

public final class ExtensionSchemas {
    public static final ExtensionSchema LITE_SCHEMA = new ExtensionSchema();
    /** The full runtime is not part of this build. */
    public static final ExtensionSchema FULL_SCHEMA = null;
}

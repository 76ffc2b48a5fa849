// Stand-in for the protobuf runtime's ListFieldSchema: the full and the lite one.
package com.google.crypto.tink.shaded.protobuf;

public final class ListFieldSchema {
    public static final ListFieldSchema FULL_INSTANCE = new ListFieldSchema();
    public static final ListFieldSchema LITE_INSTANCE = new ListFieldSchema();
}

// Stand-in for the protobuf runtime's MapFieldSchemas: the full and the lite one.
package com.google.crypto.tink.shaded.protobuf;

public final class MapFieldSchemas {
    public static final MapFieldSchema FULL_SCHEMA = new MapFieldSchema();
    public static final MapFieldSchema LITE_SCHEMA = new MapFieldSchema();
}

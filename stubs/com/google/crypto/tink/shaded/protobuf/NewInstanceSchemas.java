// Stand-in for the protobuf runtime's NewInstanceSchemas: the full and the lite one.
package com.google.crypto.tink.shaded.protobuf;

public final class NewInstanceSchemas {
    public static final NewInstanceSchema FULL_SCHEMA = new NewInstanceSchema();
    public static final NewInstanceSchema LITE_SCHEMA = new NewInstanceSchema();
}

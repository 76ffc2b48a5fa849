// Stand-in for the protobuf runtime's NewInstanceSchema.
package com.google.crypto.tink.shaded.protobuf;

public final class NewInstanceSchema {
}

// Stand-in for the protobuf runtime's ExtensionSchema.
package com.google.crypto.tink.shaded.protobuf;

public final class ExtensionSchema {
}

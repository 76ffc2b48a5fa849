// Stand-in for the protobuf runtime's MapFieldSchema.
package com.google.crypto.tink.shaded.protobuf;

public final class MapFieldSchema {
}

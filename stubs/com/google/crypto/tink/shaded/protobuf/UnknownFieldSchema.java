// Stand-in for the protobuf runtime's UnknownFieldSchema.
package com.google.crypto.tink.shaded.protobuf;

/**
 * Final, non-generic and empty here, unlike protobuf's abstract generic UnknownFieldSchema.
 */
public final class UnknownFieldSchema {
}

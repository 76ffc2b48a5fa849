// Stand-in for the protobuf runtime's Schema: how a message class is handled.
package com.google.crypto.tink.shaded.protobuf;

/**
 * Declares no methods here, unlike protobuf's Schema, which declares the message operations.
 */
public interface Schema<T> {
}

// Stand-in for Tink's OutputPrefixType message enum.
package com.google.crypto.tink.proto;

public enum OutputPrefixType {
    /**
     * Lacks the UNRECOGNIZED value that protobuf generates for this proto3 enum.
     */
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY
}

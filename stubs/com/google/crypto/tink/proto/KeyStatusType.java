// Stand-in for Tink's KeyStatusType message enum.
package com.google.crypto.tink.proto;

public enum KeyStatusType {
    /**
     * Lacks the UNRECOGNIZED value that protobuf generates for this proto3 enum.
     */
    UNKNOWN_STATUS, ENABLED, DISABLED, DESTROYED
}

// Stand-in for the protobuf runtime's MessageLite: a message.
package com.google.crypto.tink.shaded.protobuf;

public interface MessageLite {
    /** A builder that starts from this message. */
    GeneratedMessageLite.Builder toBuilder();
}

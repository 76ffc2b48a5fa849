// Stand-in for the protobuf runtime's MessageLite: a message.
package com.google.crypto.tink.shaded.protobuf;

public interface p0_2 {
    /** toBuilder: a builder that starts from this message. */
    w.a_2 b();
}

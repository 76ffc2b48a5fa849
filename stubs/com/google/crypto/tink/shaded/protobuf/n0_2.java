// Stand-in for the protobuf runtime's MessageInfo: what a schema is built from.
package com.google.crypto.tink.shaded.protobuf;

public interface n0_2 {
    /** The syntax: 1 proto2, 2 proto3. */
    int a();

    /** Whether the message uses the message-set wire format. */
    boolean b();

    /** The default instance. */
    p0_2 c();
}

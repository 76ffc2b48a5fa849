// Stand-in for the protobuf runtime's MessageInfo: what a schema is built from.
package com.google.crypto.tink.shaded.protobuf;

/**
 * getSyntax returns an int here, where protobuf's MessageInfo returns a ProtoSyntax value.
 */
public interface MessageInfo {
    /** The syntax: 1 proto2, 2 proto3. */
    int getSyntax();

    /** Whether the message uses the message-set wire format. */
    boolean isMessageSetWireFormat();

    /** The default instance. */
    MessageLite getDefaultInstance();
}

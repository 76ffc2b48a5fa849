// Stand-in for the protobuf runtime's AbstractMessageLite: the base of messages.
package com.google.crypto.tink.shaded.protobuf;

public abstract class AbstractMessageLite implements MessageLite {
}

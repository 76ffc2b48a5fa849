// Stand-in for the protobuf runtime's RawMessageInfo: the info of a lite message class.
package com.google.crypto.tink.shaded.protobuf;

public final class RawMessageInfo implements MessageInfo {
    private final MessageLite defaultInstance;

    public RawMessageInfo(MessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    /** The key-set messages are proto3. */
    @Override
    public int getSyntax() {
        // Fixed for every message, where protobuf's RawMessageInfo reads the syntax from the
        // message's encoded flags.
        return 2;
    }

    @Override
    public boolean isMessageSetWireFormat() {
        return false;
    }

    @Override
    public MessageLite getDefaultInstance() {
        return defaultInstance;
    }
}

/*
 * Static helpers for the shaded message runtime: charset and empty-array constants, interfaces for
 * enum numbers and repeated-field lists, a merge of two messages of the same type, and hash values
 * for booleans and longs. When the class loads, the static block builds an empty array decoder and
 * sets a zero limit on it, turning any parse exception into IllegalArgumentException.
 */
package com.google.crypto.tink.shaded.protobuf;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

/**
 * Shared constants and hash helpers for the message runtime.
 */
public final class Internal {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * A shared zero-length array, assigned once in the static block.
     */
    public static final byte[] EMPTY_BYTE_ARRAY;

    public static abstract interface EnumLite {
        int getNumber();
    }

    public static abstract interface b_2 {
        boolean a();
    }

    public static abstract interface ProtobufList<E>
            extends List<E>, RandomAccess
    {
        void makeImmutable();

        ProtobufList<E> mutableCopyWithCapacity(int capacity);

        boolean isModifiable();
    }

    static
    {
        Charset.forName("ISO-8859-1");

        EMPTY_BYTE_ARRAY = new byte[0];

        ByteBuffer.wrap(EMPTY_BYTE_ARRAY);
        CodedInputStream.ArrayDecoder emptyInput = new CodedInputStream.ArrayDecoder(EMPTY_BYTE_ARRAY, 0, 0, false);
        try
        {
            // lets the checked exception be caught below
            if (false) {
                throw (InvalidProtocolBufferException) null;
            }
            emptyInput.pushLimit(0);
        }
        catch (InvalidProtocolBufferException e)
        {
            // Thrown during class loading, so it surfaces wrapped in the class initialization
            // error.
            throw new IllegalArgumentException(e);
        }
    }

    // Merges the second message into a builder of the first one and builds the result.
    public static GeneratedMessageLite mergeMessage(Object target, Object other)
    {
        GeneratedMessageLite.Builder builder = ((MessageLite)target).toBuilder();
        MessageLite message = (MessageLite)other;
        // The other message must be an instance of the class checked here, or nothing is merged
        // and the call fails.
        if (!builder.defaultInstance.getClass().isInstance(message)) {
            throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
        }
        // Fields set in the other message are merged over the copy of the target's fields held in
        // the builder.
        builder.mergeFrom((GeneratedMessageLite)(com.google.crypto.tink.shaded.protobuf.AbstractMessageLite)message);
        // buildPartial skips the required-field check that build would apply.
        return builder.buildPartial();
    }

    public static int hashBoolean(boolean value)
    {
        // These are the same values Boolean.hashCode gives for true and false.
        return value ? 1231 : 1237;
    }

    public static int hashLong(long value)
    {
        // Folds the high 32 bits into the low ones, as Long.hashCode does; for example, 1L << 32
        // hashes to 1.
        return (int)(value ^ value >>> 32);
    }
}

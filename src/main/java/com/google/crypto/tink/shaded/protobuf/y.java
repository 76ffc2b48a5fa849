package com.google.crypto.tink.shaded.protobuf;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

/**
 * Shared constants and hash helpers for the message runtime.
 */
public final class y {
    public static final Charset a = Charset.forName("UTF-8");

    public static final byte[] b;

    public static abstract interface a_2 {
        int d();
    }

    public static abstract interface b_2 {
        boolean a();
    }

    public static abstract interface c_2<E>
            extends List<E>, RandomAccess
    {
        void j();

        c_2<E> n(int capacity);

        boolean y();
    }

    static
    {
        Charset.forName("ISO-8859-1");

        b = new byte[0];

        ByteBuffer.wrap(b);
        i_2.a_2 dest = new i_2.a_2(b, 0, 0, false);
        try
        {
            // lets the checked exception be caught below
            if (false) {
                throw (z_2) null;
            }
            dest.g(0);
        }
        catch (z_2 e)
        {
            throw new IllegalArgumentException(e);
        }
    }

    // Merges the second message into a builder of the first one and builds the result.
    public static w c(Object target, Object other)
    {
        w.a_2 builder = ((p0_2)target).b();
        p0_2 message = (p0_2)other;
        // The other message must be an instance of the class checked here, or nothing is merged
        // and the call fails.
        if (!builder.j.getClass().isInstance(message)) {
            throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
        }
        builder.l((w)(com.google.crypto.tink.shaded.protobuf.a_2)message);
        return builder.j();
    }

    public static int a(boolean value)
    {
        // These are the same values Boolean.hashCode gives for true and false.
        return value ? 1231 : 1237;
    }

    public static int b(long value)
    {
        // Folds the high 32 bits into the low ones, as Long.hashCode does; for example, 1L << 32
        // hashes to 1.
        return (int)(value ^ value >>> 32);
    }
}

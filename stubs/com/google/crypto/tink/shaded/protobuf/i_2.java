// Stand-in for the protobuf runtime's CodedInputStream.
package com.google.crypto.tink.shaded.protobuf;

public abstract class i_2 {
    /** Reads from a byte array. */
    public static final class a_2 extends i_2 {
        private final int start;
        private final int pos;
        private final int limit;
        private int currentLimit = Integer.MAX_VALUE;

        public a_2(byte[] buffer, int offset, int length, boolean immutable) {
            this.start = offset;
            this.pos = offset;
            this.limit = offset + length;
        }

        /** pushLimit: reads stop byteLimit bytes on from here; returns the previous limit. */
        public int g(int byteLimit) throws z_2 {
            if (byteLimit < 0) {
                throw new z_2("Negative size");
            }
            byteLimit += pos - start;
            int old = currentLimit;
            if (byteLimit > old || start + byteLimit > limit) {
                throw new z_2("Input ended before the limit");
            }
            currentLimit = byteLimit;
            return old;
        }
    }
}

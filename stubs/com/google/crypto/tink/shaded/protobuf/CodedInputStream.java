// Stand-in for the protobuf runtime's CodedInputStream.
package com.google.crypto.tink.shaded.protobuf;

public abstract class CodedInputStream {
    /** Reads from a byte array. */
    public static final class ArrayDecoder extends CodedInputStream {
        private final int start;
        /**
         * The decoder has no read methods, so pos never moves and pushLimit always counts from
         * offset.
         */
        private final int pos;
        private final int limit;
        private int currentLimit = Integer.MAX_VALUE;

        public ArrayDecoder(byte[] buffer, int offset, int length, boolean immutable) {
            this.start = offset;
            this.pos = offset;
            this.limit = offset + length;
        }

        /** Reads stop byteLimit bytes on from here; returns the previous limit. */
        public int pushLimit(int byteLimit) throws InvalidProtocolBufferException {
            if (byteLimit < 0) {
                throw new InvalidProtocolBufferException("Negative size");
            }
            byteLimit += pos - start;
            int old = currentLimit;
            if (byteLimit > old || start + byteLimit > limit) {
                throw new InvalidProtocolBufferException("Input ended before the limit");
            }
            currentLimit = byteLimit;
            return old;
        }
    }
}

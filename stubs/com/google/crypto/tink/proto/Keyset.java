// Stand-in for Tink's Keyset message: keys and the id of the primary one.
package com.google.crypto.tink.proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

import java.util.ArrayList;
import java.util.List;

public final class Keyset extends GeneratedMessageLite {
    public int primaryKeyId;
    public final List<Key> key = new ArrayList<>();

    public int getPrimaryKeyId() {
        return primaryKeyId;
    }

    public List<Key> getKeyList() {
        return key;
    }

    /** Stand-in for Keyset.Key. */
    public static final class Key extends GeneratedMessageLite {
        public KeyData keyData;
        public KeyStatusType status;
        public int keyId;
        public OutputPrefixType outputPrefixType;

        /**
         * An unset keyData, status or output prefix type reads as null here, where protobuf
         * getters give the default message or the zero enum value.
         */
        public KeyData getKeyData() {
            return keyData;
        }

        public KeyStatusType getStatus() {
            return status;
        }

        public OutputPrefixType getOutputPrefixType() {
            return outputPrefixType;
        }

        public int getKeyId() {
            return keyId;
        }
    }
}

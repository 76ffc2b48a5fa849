// Stand-in for Tink's KeysetInfo message: a key set's ids and key types, without key material.
package com.google.crypto.tink.proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

import java.util.ArrayList;
import java.util.List;

public final class KeysetInfo extends GeneratedMessageLite {
    public int primaryKeyId;
    public final List<KeyInfo> keyInfo = new ArrayList<>();

    public static GeneratedMessageLite.Builder newBuilder() {
        return new GeneratedMessageLite.Builder(new KeysetInfo());
    }

    /**
     * Writes the given message directly, with no builder or copy-on-write, where Tink's KeysetInfo
     * is changed from outside only through its Builder.
     */
    public static void setPrimaryKeyId(KeysetInfo message, int value) {
        message.primaryKeyId = value;
    }

    public static void addKeyInfo(KeysetInfo message, KeyInfo value) {
        message.keyInfo.add(value);
    }

    /** Stand-in for KeysetInfo.KeyInfo. */
    public static final class KeyInfo extends GeneratedMessageLite {
        public String typeUrl = "";
        public KeyStatusType status;
        public int keyId;
        public OutputPrefixType outputPrefixType;

        public static GeneratedMessageLite.Builder newBuilder() {
            return new GeneratedMessageLite.Builder(new KeyInfo());
        }

        /**
         * Accepts null, where the generated protobuf setter throws a NullPointerException.
         */
        public static void setTypeUrl(KeyInfo message, String value) {
            message.typeUrl = value;
        }

        public static void setOutputPrefixType(KeyInfo message, OutputPrefixType value) {
            message.outputPrefixType = value;
        }

        public static void setStatus(KeyInfo message, KeyStatusType value) {
            message.status = value;
        }

        public static void setKeyId(KeyInfo message, int value) {
            message.keyId = value;
        }
    }
}

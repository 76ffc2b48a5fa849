// Stand-in for Tink's KeysetInfo message: a key set's ids and key types, without key material.
package m5;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

import java.util.ArrayList;
import java.util.List;

public final class d0_2 extends GeneratedMessageLite {
    public int primaryKeyId;
    public final List<b_2> keyInfo = new ArrayList<>();

    /** newBuilder. */
    public static GeneratedMessageLite.Builder y() {
        return new GeneratedMessageLite.Builder(new d0_2());
    }

    /** setPrimaryKeyId. */
    public static void v(d0_2 message, int value) {
        message.primaryKeyId = value;
    }

    /** addKeyInfo. */
    public static void w(d0_2 message, b_2 value) {
        message.keyInfo.add(value);
    }

    /** Stand-in for KeysetInfo.KeyInfo. */
    public static final class b_2 extends GeneratedMessageLite {
        public String typeUrl = "";
        public z_2 status;
        public int keyId;
        public i0_2 outputPrefixType;

        /** newBuilder. */
        public static GeneratedMessageLite.Builder A() {
            return new GeneratedMessageLite.Builder(new b_2());
        }

        /** setTypeUrl. */
        public static void v(b_2 message, String value) {
            message.typeUrl = value;
        }

        /** setOutputPrefixType. */
        public static void w(b_2 message, i0_2 value) {
            message.outputPrefixType = value;
        }

        /** setStatus. */
        public static void x(b_2 message, z_2 value) {
            message.status = value;
        }

        /** setKeyId. */
        public static void y(b_2 message, int value) {
            message.keyId = value;
        }
    }
}

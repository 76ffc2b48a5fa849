// Stand-in for Tink's Keyset message: keys and the id of the primary one.
package m5;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

import java.util.ArrayList;
import java.util.List;

public final class c0_2 extends GeneratedMessageLite {
    public int primaryKeyId;
    public final List<b_2> key = new ArrayList<>();

    /** getPrimaryKeyId. */
    public int A() {
        return primaryKeyId;
    }

    /** getKeyList. */
    public List<b_2> z() {
        return key;
    }

    /** Stand-in for Keyset.Key. */
    public static final class b_2 extends GeneratedMessageLite {
        public KeyData keyData;
        public z_2 status;
        public int keyId;
        public i0_2 outputPrefixType;

        /** getKeyData. */
        public KeyData z() {
            return keyData;
        }

        /** getStatus. */
        public z_2 C() {
            return status;
        }

        /** getOutputPrefixType. */
        public i0_2 B() {
            return outputPrefixType;
        }

        /** getKeyId. */
        public int A() {
            return keyId;
        }
    }
}

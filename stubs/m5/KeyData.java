// Stand-in for Tink's KeyData message: the key material's type.
package m5;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class KeyData extends GeneratedMessageLite {
    public String typeUrl = "";

    /** getTypeUrl. */
    public String A() {
        return typeUrl;
    }
}

// Stand-in for Tink's KeyData message: the key material's type.
package com.google.crypto.tink.proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class KeyData extends GeneratedMessageLite {
    /**
     * Holds only the type URL; Tink's KeyData also carries the key value and the key material
     * type.
     */
    public String typeUrl = "";

    public String getTypeUrl() {
        return typeUrl;
    }
}

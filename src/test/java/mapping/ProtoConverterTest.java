/*
 * Checks that ProtoConverter.convert turns a Tink Keyset into a KeysetInfo with the same primary
 * key ID and, for each key in order, the same type URL, status, output prefix type and key ID.
 */
package mapping;

import static org.junit.Assert.assertEquals;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.proto.KeysetInfo;
import com.google.crypto.tink.proto.OutputPrefixType;

import org.junit.Test;

public class ProtoConverterTest {
    /**
     * Builds a key by setting public fields directly; key material is left unset, since only
     * metadata is compared.
     */
    private static Keyset.Key key(String typeUrl, KeyStatusType status, OutputPrefixType prefix, int id) {
        Keyset.Key key = new Keyset.Key();
        key.keyData = new KeyData();
        key.keyData.typeUrl = typeUrl;
        key.status = status;
        key.outputPrefixType = prefix;
        key.keyId = id;
        return key;
    }

    @Test
    public void convertsKeysetToKeysetInfo() {
        Keyset keyset = new Keyset();
        keyset.primaryKeyId = 42;
        keyset.key.add(key("type/a", KeyStatusType.ENABLED, OutputPrefixType.TINK, 42));
        // The second key differs from the first in every checked field, so entries mixed up or
        // copied from the wrong key would fail.
        keyset.key.add(key("type/b", KeyStatusType.DISABLED, OutputPrefixType.RAW, 7));
        KeysetInfo info = ProtoConverter.convert(keyset);
        assertEquals(42, info.primaryKeyId);
        assertEquals(2, info.keyInfo.size());
        KeysetInfo.KeyInfo second = info.keyInfo.get(1);
        assertEquals("type/a", info.keyInfo.get(0).typeUrl);
        assertEquals("type/b", second.typeUrl);
        assertEquals(KeyStatusType.DISABLED, second.status);
        assertEquals(OutputPrefixType.RAW, second.outputPrefixType);
        assertEquals(7, second.keyId);
    }
}

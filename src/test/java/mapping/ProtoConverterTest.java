package mapping;

import static org.junit.Assert.assertEquals;

import m5.KeyData;
import m5.c0_2;
import m5.d0_2;
import m5.i0_2;
import m5.z_2;

import org.junit.Test;

public class ProtoConverterTest {
    private static c0_2.b_2 key(String typeUrl, z_2 status, i0_2 prefix, int id) {
        c0_2.b_2 key = new c0_2.b_2();
        key.keyData = new KeyData();
        key.keyData.typeUrl = typeUrl;
        key.status = status;
        key.outputPrefixType = prefix;
        key.keyId = id;
        return key;
    }

    @Test
    public void convertsKeysetToKeysetInfo() {
        c0_2 keyset = new c0_2();
        keyset.primaryKeyId = 42;
        keyset.key.add(key("type/a", z_2.ENABLED, i0_2.TINK, 42));
        keyset.key.add(key("type/b", z_2.DISABLED, i0_2.RAW, 7));
        d0_2 info = ProtoConverter.convert(keyset);
        assertEquals(42, info.primaryKeyId);
        assertEquals(2, info.keyInfo.size());
        d0_2.b_2 second = info.keyInfo.get(1);
        assertEquals("type/a", info.keyInfo.get(0).typeUrl);
        assertEquals("type/b", second.typeUrl);
        assertEquals(z_2.DISABLED, second.status);
        assertEquals(i0_2.RAW, second.outputPrefixType);
        assertEquals(7, second.keyId);
    }
}

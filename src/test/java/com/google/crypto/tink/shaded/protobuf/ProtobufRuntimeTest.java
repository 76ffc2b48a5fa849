package com.google.crypto.tink.shaded.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.proto.KeysetInfo;

import org.junit.Test;

public class ProtobufRuntimeTest {
    @Test
    public void mergesMessagesOfOneType() {
        KeysetInfo.KeyInfo target = new KeysetInfo.KeyInfo();
        target.typeUrl = "type/a";
        target.keyId = 1;
        KeysetInfo.KeyInfo other = new KeysetInfo.KeyInfo();
        other.keyId = 2;
        KeysetInfo.KeyInfo merged = (KeysetInfo.KeyInfo) Internal.mergeMessage(target, other);
        assertEquals("type/a", merged.typeUrl);
        assertEquals(2, merged.keyId);
        assertEquals(1, target.keyId);
        assertThrows(IllegalArgumentException.class, () -> Internal.mergeMessage(target, new KeysetInfo()));
    }

    @Test
    public void hashesAsBooleanAndLong() {
        assertEquals(Boolean.hashCode(true), Internal.hashBoolean(true));
        assertEquals(Boolean.hashCode(false), Internal.hashBoolean(false));
        assertEquals(Long.hashCode(1L << 32), Internal.hashLong(1L << 32));
        assertEquals(Long.hashCode(-5L), Internal.hashLong(-5L));
    }

    @Test
    public void keepsOneSchemaPerClass() {
        Schema<KeysetInfo> schema = Protobuf.INSTANCE.schemaFor(KeysetInfo.class);
        assertSame(schema, Protobuf.INSTANCE.schemaFor(KeysetInfo.class));
        assertNotSame(schema, Protobuf.INSTANCE.schemaFor(Keyset.class));
        assertThrows(NullPointerException.class, () -> Protobuf.INSTANCE.schemaFor(null));
    }
}

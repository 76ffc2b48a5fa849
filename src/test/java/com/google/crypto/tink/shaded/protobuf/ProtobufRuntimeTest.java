package com.google.crypto.tink.shaded.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import m5.c0_2;
import m5.d0_2;

import org.junit.Test;

public class ProtobufRuntimeTest {
    @Test
    public void mergesMessagesOfOneType() {
        d0_2.b_2 target = new d0_2.b_2();
        target.typeUrl = "type/a";
        target.keyId = 1;
        d0_2.b_2 other = new d0_2.b_2();
        other.keyId = 2;
        d0_2.b_2 merged = (d0_2.b_2) Internal.mergeMessage(target, other);
        assertEquals("type/a", merged.typeUrl);
        assertEquals(2, merged.keyId);
        assertEquals(1, target.keyId);
        assertThrows(IllegalArgumentException.class, () -> Internal.mergeMessage(target, new d0_2()));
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
        Schema<d0_2> schema = Protobuf.INSTANCE.schemaFor(d0_2.class);
        assertSame(schema, Protobuf.INSTANCE.schemaFor(d0_2.class));
        assertNotSame(schema, Protobuf.INSTANCE.schemaFor(c0_2.class));
        assertThrows(NullPointerException.class, () -> Protobuf.INSTANCE.schemaFor(null));
    }
}

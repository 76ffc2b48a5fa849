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
        d0_2.b_2 merged = (d0_2.b_2) y.c(target, other);
        assertEquals("type/a", merged.typeUrl);
        assertEquals(2, merged.keyId);
        assertEquals(1, target.keyId);
        assertThrows(IllegalArgumentException.class, () -> y.c(target, new d0_2()));
    }

    @Test
    public void hashesAsBooleanAndLong() {
        assertEquals(Boolean.hashCode(true), y.a(true));
        assertEquals(Boolean.hashCode(false), y.a(false));
        assertEquals(Long.hashCode(1L << 32), y.b(1L << 32));
        assertEquals(Long.hashCode(-5L), y.b(-5L));
    }

    @Test
    public void keepsOneSchemaPerClass() {
        d1_2<d0_2> schema = z0_2.c.a(d0_2.class);
        assertSame(schema, z0_2.c.a(d0_2.class));
        assertNotSame(schema, z0_2.c.a(c0_2.class));
        assertThrows(NullPointerException.class, () -> z0_2.c.a(null));
    }
}

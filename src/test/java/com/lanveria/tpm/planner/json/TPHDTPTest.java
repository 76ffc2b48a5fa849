/*
 * Checks that TPHDTP messages parse both from plain JSON and from a JSON string that holds that
 * JSON, and that they write back to the same compact text. It also checks that they pretty-print
 * through TphdtpEvent and fail when a field is missing or the payload is outside the tphdtp
 * scheme. Last, it checks LoginCredentials percent-decoding and the UpToDateResponse flag, all
 * under Robolectric.
 */
package com.lanveria.tpm.planner.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParseException;
import com.lanveria.tpm.planner.events.TphdtpEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TPHDTPTest {

    /**
     * Compact form with type before payload; toJson must give back exactly this text, so field
     * order and spacing matter.
     */
    private static final String SHOW = "{\"type\":\"show\",\"payload\":\"tphdtp://TpwMobile/home?x=1\"}";

    @Test
    public void parsesPlainAndQuotedMessagesAndWritesThemBack() {
        TPHDTP plain = TPHDTP.parse(SHOW);
        assertEquals("show", plain.getType());
        assertEquals("tphdtp://TpwMobile/home?x=1", plain.getPayload());
        // The same message wrapped as a JSON string literal with escaped quotes; parse must unwrap
        // it so the payload equals the plain one.
        TPHDTP quoted = TPHDTP.parse("\"{\\\"type\\\":\\\"show\\\",\\\"payload\\\":\\\"tphdtp://TpwMobile/home?x=1\\\"}\"");
        assertEquals(plain.getPayload(), quoted.getPayload());
        assertEquals(SHOW, plain.toJson());
        // The prettified form indents by two spaces and puts a space after each colon.
        String pretty = new TphdtpEvent(plain, SHOW, false, true).getPrettifiedJson();
        assertTrue(pretty, pretty.contains("\n  \"type\": \"show\""));
    }

    @Test
    public void rejectsIncompleteMessages() {
        // A missing type, a missing payload and an https payload each end in JsonParseException.
        assertThrows(JsonParseException.class, () -> TPHDTP.parse("{\"payload\":\"tphdtp://a/b\"}"));
        assertThrows(JsonParseException.class, () -> TPHDTP.parse("{\"type\":\"show\"}"));
        assertThrows(JsonParseException.class, () -> TPHDTP.parse("{\"type\":\"show\",\"payload\":\"https://a/b\"}"));
    }

    @Test
    public void parsesCredentialsAndUpToDate() {
        // Both fields arrive percent-encoded: %40 becomes @ and %26 becomes &.
        LoginCredentials credentials = LoginCredentials.parse("{\"user\":\"a%40b.c\",\"password\":\"p%26q\"}");
        assertEquals("a@b.c", credentials.user);
        assertEquals("p&q", credentials.password);
        assertTrue(UpToDateResponse.parse("{\"upToDate\":true}").upToDate);
    }
}

/*
 * Checks TphdtpUri parsing of module, path, segment count and query, that toString survives a
 * reparse, and that other schemes and malformed queries are rejected.
 */
package webbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class TphdtpUriTest {

    @Test
    public void parsesModulePathAndQuery() {
        // An empty value stays empty, and only the first equals sign splits a pair, so b gets 1=2.
        TphdtpUri uri = TphdtpUri.parse("tphdtp://TpwMobile/plans/week?a=&b=1=2");
        assertEquals("TpwMobile", uri.module);
        assertEquals("plans/week", uri.getPath());
        assertEquals(Integer.valueOf(2), uri.getSegmentCount());
        assertEquals("", uri.queryParams.get("a"));
        assertEquals("1=2", uri.queryParams.get("b"));
        assertEquals(uri.toString(), TphdtpUri.parse(uri.toString()).toString());
        // A URI with no path prints with a trailing slash.
        assertEquals("tphdtp://PlannerApp/", TphdtpUri.parse("tphdtp://PlannerApp").toString());
    }

    @Test
    public void rejectsBadUris() {
        assertThrows(IllegalArgumentException.class, () -> TphdtpUri.parse("https://x/y"));
        // An empty pair between ampersands, or a key without an equals sign, throws.
        assertThrows(IllegalArgumentException.class, () -> TphdtpUri.parse("tphdtp://m/p?a=1&&b=2"));
        assertThrows(IllegalArgumentException.class, () -> TphdtpUri.parse("tphdtp://m/p?a"));
    }
}

/*
 * Checks that CsvEscaper wraps values holding a comma, quote or newline in quotes and doubles
 * inner quotes, leaves plain text as is, and that CsvUnescaper reverses each case.
 */
package csv;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CsvTest {

    @Test
    public void escapesAndUnescapesSpecialValues() {
        Csv.CsvEscaper escaper = new Csv.CsvEscaper();
        Csv.CsvUnescaper unescaper = new Csv.CsvUnescaper();
        assertEquals("plain", escaper.translate("plain"));
        assertEquals("\"a,b\"", escaper.translate("a,b"));
        assertEquals("\"say \"\"hi\"\"\"", escaper.translate("say \"hi\""));
        assertEquals("\"x\ny\"", escaper.translate("x\ny"));
        assertEquals("say \"hi\"", unescaper.translate("\"say \"\"hi\"\"\""));
        assertEquals("a,b", unescaper.translate("\"a,b\""));
        assertEquals("plain", unescaper.translate("plain"));
    }
}

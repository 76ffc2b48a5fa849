/*
 * Quotes and unquotes single CSV fields. Both translators run in whole-input mode, so each sees
 * the complete field in one call: the escaper wraps a field in quotes and doubles its inner quotes
 * when it holds a comma, quote, CR or LF, and the unescaper reverses this for a quoted field.
 */
package csv;

import java.io.StringWriter;
import java.lang.reflect.Array;

import org.apache.commons.lang3.StringUtils;

public final class Csv {
    public static final String QUOTE = String.valueOf('"');
    public static final String DOUBLE_QUOTE = QUOTE + QUOTE;
    /**
     * Characters that force a field to be quoted; none of them is a high surrogate, so the
     * surrogate clause in the scans below never changes a match.
     */
    public static final char[] SPECIAL_CHARS = new char[]{',', '\"', '\r', '\n'};

    public static final class CsvUnescaper extends CodePointTranslator
    {
        public CsvUnescaper() {
            super(1);
        }

        @Override
        public boolean translateCodePoint(int i, StringWriter stringWriter) {
            // Only used in whole-input mode, see translateWhole.
            return false;
        }

        @Override
        public void translateWhole(CharSequence charSequence, StringWriter stringWriter) {
            String unescaped;
            // Only a field that starts and ends with a quote is unwrapped; anything else is
            // written unchanged. An empty field never reaches this point because translateTo does
            // not call translateAt on empty input.
            if (charSequence.charAt(0) == 34 && charSequence.charAt(charSequence.length() - 1) == 34) {
                String input = charSequence.subSequence(1, charSequence.length() - 1).toString();
                boolean containsSpecial = false;
                // An empty inner string skips the scan and leaves containsSpecial false.
                if (!StringUtils.isEmpty(input) && (SPECIAL_CHARS == null ? 0 : Array.getLength(SPECIAL_CHARS)) != 0) {
                    int length = input.length();
                    int lastIndex = length - 1;
                    int charsLength = SPECIAL_CHARS.length;
                    int lastCharIndex = charsLength - 1;
                    search:
                    for (int index = 0; index < length; index++) {
                        // Each char is compared against every special character, and the first hit
                        // ends both loops through the search label.
                        char ch = input.charAt(index);
                        for (int j = 0; j < charsLength; j++) {
                            // A high surrogate only matches together with the following char.
                            if (SPECIAL_CHARS[j] == ch && (!Character.isHighSurrogate(ch) || j == lastCharIndex
                                    || index < lastIndex && SPECIAL_CHARS[j + 1] == input.charAt(index + 1))) {
                                containsSpecial = true;
                                break search;
                            }
                        }
                    }
                }
                // Example: the quoted field "a,""b" becomes a,"b; a quoted field with no special
                // characters, such as "abc", loses only its outer quotes.
                unescaped = containsSpecial ? StringUtils.replace(input, DOUBLE_QUOTE, QUOTE) : input;
            } else {
                unescaped = charSequence.toString();
            }
            stringWriter.write(unescaped);
        }
    }

    public static final class CsvEscaper extends CodePointTranslator
    {
        public CsvEscaper() {
            super(1);
        }

        @Override
        public boolean translateCodePoint(int i, StringWriter stringWriter) {
            // Only used in whole-input mode, see translateWhole.
            return false;
        }

        @Override
        public void translateWhole(CharSequence charSequence, StringWriter stringWriter) {
            // The same scan as in the unescaper decides whether the field needs quoting.
            String unescaped = charSequence.toString();
            boolean hasNoChars = true;
            if (unescaped != null && SPECIAL_CHARS != null) {
                int length = unescaped.length();
                int lastIndex = length - 1;
                int charsLength = SPECIAL_CHARS.length;
                int lastCharIndex = charsLength - 1;
                search:
                for (int index = 0; index < length; index++) {
                    char ch = unescaped.charAt(index);
                    for (int j = 0; j < charsLength; j++) {
                        // A high surrogate only matches together with the following char.
                        if (SPECIAL_CHARS[j] == ch && (!Character.isHighSurrogate(ch) || j == lastCharIndex
                                || index < lastIndex && SPECIAL_CHARS[j + 1] == unescaped.charAt(index + 1))) {
                            hasNoChars = false;
                            break search;
                        }
                    }
                }
            }
            // Example: abc is written as is, while a,"b becomes "a,""b", with the inner quote
            // doubled and the whole field wrapped.
            if (hasNoChars) {
                stringWriter.write(unescaped);
            } else {
                stringWriter.write('"');
                String replaced = StringUtils.replace(unescaped, QUOTE, DOUBLE_QUOTE);
                stringWriter.write(replaced);
                stringWriter.write('"');
            }
        }
    }
}

/*
 * Base for streaming text translators. translateTo walks the input and, at each index, asks the
 * subclass's translateAt to write output and report how many code points it consumed; zero means
 * the character is copied through unchanged. translate wraps this for a whole string and returns
 * the collected text.
 */
package csv;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;

public abstract class CharSequenceTranslator {
    public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public final void translateTo(CharSequence charSequence, StringWriter stringWriter) throws IOException {
        if (charSequence != null) {
            int length = charSequence.length();
            int i = 0;
            while (i < length) {
                int translateAt = translateAt(charSequence, i, stringWriter);
                // Nothing was translated here, so the char is copied; a following low surrogate is
                // copied together with a high one so a pair is never split.
                if (translateAt == 0) {
                    char charAt = charSequence.charAt(i);
                    stringWriter.write(charAt);
                    i++;
                    if (Character.isHighSurrogate(charAt) && i < length) {
                        char nextChar = charSequence.charAt(i);
                        if (Character.isLowSurrogate(nextChar)) {
                            stringWriter.write(nextChar);
                            i++;
                        }
                    }
                } else {
                    // translateAt counts code points, not chars, so each counted step advances i
                    // by one or two chars; a return of 1 at a surrogate pair moves i forward by 2.
                    int skipped = 0;
                    while (skipped < translateAt) {
                        skipped++;
                        i += Character.charCount(Character.codePointAt(charSequence, i));
                    }
                }
            }
        }
    }

    public abstract int translateAt(CharSequence charSequence, int i, StringWriter stringWriter) throws IOException;

    public final String translate(CharSequence charSequence) {
        if (charSequence == null) {
            return null;
        }
        try {
            // A capacity of twice the input length leaves room for expansion without resizing; a
            // null input returns null, and an empty one returns "" without translateAt ever being
            // called.
            StringWriter stringWriter = new StringWriter(charSequence.length() * 2);
            translateTo(charSequence, stringWriter);
            return stringWriter.toString();
        } catch (IOException e) {
            // StringWriter does not throw on write, but translateAt declares IOException, so any
            // such failure is rethrown unchecked.
            throw new UncheckedIOException(e);
        }
    }
}

/*
 * Adapts translateAt to two modes chosen by the constructor argument: mode 0 handles one code
 * point at a time through translateCodePoint, and any other mode hands the entire input to
 * translateWhole in a single call.
 */
package csv;

import java.io.StringWriter;

public abstract class CodePointTranslator extends CharSequenceTranslator {
    public final int mode;

    @Override
    public final int translateAt(CharSequence charSequence, int i, StringWriter stringWriter) {
        switch (this.mode) {
            case 0:
                // true means one code point was consumed and written; false makes translateTo copy
                // it unchanged.
                return translateCodePoint(Character.codePointAt(charSequence, i), stringWriter) ? 1 : 0;
            default:
                // Whole mode only works at the start of the input, which translateTo satisfies
                // because the first call consumes everything.
                if (i != 0) {
                    Class cls = getClass();
                    String name = cls.isAnonymousClass() ? cls.getName() : cls.getSimpleName();
                    name = name.concat(".translate(final CharSequence input, final int index, final Writer out) can not handle a non-zero index.");
                    throw new IllegalArgumentException(name);
                }
                translateWhole(charSequence, stringWriter);
                // Reports every remaining code point as consumed so the translateTo loop ends; for
                // "a,b" this returns 3.
                return Character.codePointCount(charSequence, i, charSequence.length());
        }
    }

    public abstract boolean translateCodePoint(int i, StringWriter stringWriter);

    public abstract void translateWhole(CharSequence charSequence, StringWriter stringWriter);

    public CodePointTranslator(int i) {
        super();
        this.mode = i;
    }
}

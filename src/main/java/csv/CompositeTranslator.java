/*
 * Chains several translators: at each index they are tried in constructor order and the first
 * non-zero consumption wins, so earlier translators take priority. Null arguments are dropped
 * while ListCollector fills the list.
 */
package csv;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.stream.Stream;

public final class CompositeTranslator extends CharSequenceTranslator {
    public final ArrayList translators = new ArrayList();

    public CompositeTranslator(CharSequenceTranslator... translatorArr) {
        Stream.of(translatorArr).filter(Objects::nonNull).forEach(new ListCollector(this.translators));
    }

    @Override
    public final int translateAt(CharSequence charSequence, int i, StringWriter stringWriter) throws IOException {
        Iterator it = this.translators.iterator();
        while (it.hasNext()) {
            int translateAt = ((CharSequenceTranslator) it.next()).translateAt(charSequence, i, stringWriter);
            if (translateAt != 0) {
                return translateAt;
            }
        }
        // Zero tells translateTo to copy the current character itself.
        return 0;
    }
}

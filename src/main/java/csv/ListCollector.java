/*
 * Consumer that appends each accepted translator to the list it was given; the cast makes any
 * other element fail with ClassCastException before it is added.
 */
package csv;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class ListCollector implements Consumer {
    public final List list;

    public ListCollector(ArrayList arrayList) {
        this.list = arrayList;
    }

    @Override
    public final void accept(Object object) {
        this.list.add((CharSequenceTranslator) object);
    }
}

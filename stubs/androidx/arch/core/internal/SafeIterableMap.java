// Stand-in for AndroidX arch-core's SafeIterableMap: a map that may change while it is iterated.
package androidx.arch.core.internal;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    private final LinkedHashMap<K, V> map = new LinkedHashMap<>();

    public V putIfAbsent(K key, V value) {
        return map.putIfAbsent(key, value);
    }

    public V remove(K key) {
        return map.remove(key);
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return new AscendingIterator<>(map);
    }

    /** Walks the entries present when it was made, skipping those removed since. */
    public static final class AscendingIterator<K, V> implements Iterator<Map.Entry<K, V>> {
        private final Map<K, V> map;
        private final Iterator<Map.Entry<K, V>> entries;
        private Map.Entry<K, V> next;

        AscendingIterator(Map<K, V> map) {
            this.map = map;
            ArrayList<Map.Entry<K, V>> copy = new ArrayList<>();
            map.forEach((key, value) -> copy.add(new AbstractMap.SimpleImmutableEntry<>(key, value)));
            entries = copy.iterator();
        }

        @Override
        public boolean hasNext() {
            while (next == null && entries.hasNext()) {
                Map.Entry<K, V> entry = entries.next();
                // An entry counts as present while its key maps to the same value object, so a key
                // removed and put back with that value is still walked here, unlike the real
                // iterator.
                if (map.get(entry.getKey()) == entry.getValue()) {
                    next = entry;
                }
            }
            return next != null;
        }

        @Override
        public Map.Entry<K, V> next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            Map.Entry<K, V> entry = next;
            next = null;
            return entry;
        }
    }
}

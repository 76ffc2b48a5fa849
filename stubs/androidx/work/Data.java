// Stand-in for WorkManager's Data: the key-value input and output of a work.
package androidx.work;

import java.util.HashMap;

public final class Data {
    public static final Data EMPTY = new Builder().build();

    /**
     * The map is public and mutable in this stub; WorkManager's Data keeps its values private.
     */
    public final HashMap<String, Object> values;

    Data(HashMap<String, Object> values) {
        this.values = values;
    }

    public long getLong(String key, long defaultValue) {
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public static final class Builder {
        private final HashMap<String, Object> values = new HashMap<>();

        public Builder putBoolean(String key, boolean value) {
            values.put(key, value);
            return this;
        }

        public Builder putInt(String key, int value) {
            values.put(key, value);
            return this;
        }

        public Builder putLong(String key, long value) {
            values.put(key, value);
            return this;
        }

        public Builder putString(String key, String value) {
            values.put(key, value);
            return this;
        }

        /**
         * This stub checks no size limit, unlike WorkManager's Data.Builder.
         */
        public Data build() {
            return new Data(new HashMap<>(values));
        }
    }
}

// Stand-in for the protobuf runtime's GeneratedMessageLite: plain fields, built and merged by a_2.
package com.google.crypto.tink.shaded.protobuf;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Objects;

public abstract class w extends com.google.crypto.tink.shaded.protobuf.a_2 {
    @Override
    public final a_2 b() {
        return new a_2(newInstance(getClass())).l(this);
    }

    static w newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (w) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Merges the fields set in other into message: repeated fields append, the others replace. */
    static void merge(w message, w other) {
        w empty = newInstance(message.getClass());
        try {
            for (Field field : message.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(other);
                if (value instanceof List) {
                    ((List) field.get(message)).addAll((List) value);
                } else if (!Objects.equals(value, field.get(empty))) {
                    field.set(message, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stand-in for GeneratedMessageLite.Builder. */
    public static class a_2 {
        /** The default instance: the type this builder builds. */
        public final w j;
        /** The message being built. */
        public w k;
        private boolean built;

        public a_2(w defaultInstance) {
            this.j = defaultInstance;
            this.k = newInstance(defaultInstance.getClass());
        }

        /** copyOnWrite: a message already built stays as it is; changes go to a copy. */
        public final void k() {
            if (built) {
                w copy = newInstance(j.getClass());
                merge(copy, k);
                k = copy;
                built = false;
            }
        }

        /** buildPartial. */
        public final w j() {
            built = true;
            return k;
        }

        /** build: these messages have no required fields to check. */
        public final w i() {
            return j();
        }

        /** mergeFrom. */
        public final a_2 l(w other) {
            k();
            merge(k, other);
            return this;
        }
    }
}

// Stand-in for the protobuf runtime's GeneratedMessageLite: plain fields, built and merged by Builder.
package com.google.crypto.tink.shaded.protobuf;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Objects;

public abstract class GeneratedMessageLite extends AbstractMessageLite {
    @Override
    public final Builder toBuilder() {
        return new Builder(newInstance(getClass())).mergeFrom(this);
    }

    static GeneratedMessageLite newInstance(Class<?> type) {
        try {
            // Needs a no-argument constructor, where protobuf makes instances through each
            // message's generated methods.
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (GeneratedMessageLite) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Merges the fields set in other into message: repeated fields append, the others replace. */
    static void merge(GeneratedMessageLite message, GeneratedMessageLite other) {
        GeneratedMessageLite empty = newInstance(message.getClass());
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
                    // A message-typed field is replaced whole, where protobuf's mergeFrom merges
                    // sub-messages field by field.
                    field.set(message, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stand-in for GeneratedMessageLite.Builder. */
    public static class Builder {
        /** The default instance: the type this builder builds. */
        public final GeneratedMessageLite defaultInstance;
        /** The message being built. */
        public GeneratedMessageLite instance;
        private boolean built;

        public Builder(GeneratedMessageLite defaultInstance) {
            this.defaultInstance = defaultInstance;
            this.instance = newInstance(defaultInstance.getClass());
        }

        /** A message already built stays as it is; changes go to a copy. */
        public final void copyOnWrite() {
            if (built) {
                GeneratedMessageLite copy = newInstance(defaultInstance.getClass());
                merge(copy, instance);
                instance = copy;
                built = false;
            }
        }

        public final GeneratedMessageLite buildPartial() {
            // Hands out the instance itself without making it immutable, so direct field writes
            // still change a built message.
            built = true;
            return instance;
        }

        /** These messages have no required fields to check. */
        public final GeneratedMessageLite build() {
            return buildPartial();
        }

        public final Builder mergeFrom(GeneratedMessageLite other) {
            copyOnWrite();
            merge(instance, other);
            return this;
        }
    }
}

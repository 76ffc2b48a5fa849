// Stand-in for the protobuf runtime's SchemaUtil: message base and unknown-field schemas.
package com.google.crypto.tink.shaded.protobuf;

public final class e1_2 {
    /** The full runtime's message base, when that runtime is loaded. */
    public static final Class<?> a = find("com.google.crypto.tink.shaded.protobuf.GeneratedMessageV3");
    public static final j1_2 b = new j1_2();
    public static final j1_2 c = new j1_2();
    public static final j1_2 d = new j1_2();

    private static Class<?> find(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}

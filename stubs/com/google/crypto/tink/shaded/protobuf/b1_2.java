// Stand-in for the protobuf runtime's RawMessageInfo: the info of a lite message class.
package com.google.crypto.tink.shaded.protobuf;

public final class b1_2 implements n0_2 {
    private final p0_2 defaultInstance;

    public b1_2(p0_2 defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    /** The key-set messages are proto3. */
    @Override
    public int a() {
        return 2;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public p0_2 c() {
        return defaultInstance;
    }
}

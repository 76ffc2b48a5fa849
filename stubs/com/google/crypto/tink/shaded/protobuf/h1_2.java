// Stand-in for the protobuf runtime's StructuralMessageInfo.
package com.google.crypto.tink.shaded.protobuf;

public abstract class h1_2 implements n0_2 {
}

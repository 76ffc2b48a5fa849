// Stand-in for the protobuf runtime's StructuralMessageInfo.
package com.google.crypto.tink.shaded.protobuf;

/**
 * Abstract and empty here; protobuf's StructuralMessageInfo is a final class that holds message
 * field info.
 */
public abstract class StructuralMessageInfo implements MessageInfo {
}

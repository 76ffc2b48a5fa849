// Stand-in for Tink's OutputPrefixType message enum.
package m5;

public enum i0_2 {
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY
}

// Stand-in for Tink's KeyStatusType message enum.
package m5;

public enum z_2 {
    UNKNOWN_STATUS, ENABLED, DISABLED, DESTROYED
}

// Stand-in for security-crypto's MasterKeys: names the master key (there is no Android keystore here).
package androidx.security.crypto;

/**
 * Names the master key that encrypted preferences are opened with.
 */
public final class MasterKeys {
    /** The AES256-GCM key spec, here just the key's alias. */
    public static final String AES256_GCM_SPEC = "_androidx_security_master_key_";

    private MasterKeys() {
    }

    /** The alias of the master key for the spec. */
    public static String getOrCreate(String spec) {
        return spec;
    }
}

// Stand-in for security-crypto's MasterKeys: names the master key (there is no Android keystore here).
package h1;

/**
 * Names the master key that encrypted preferences are opened with.
 */
public final class b_2 {
    /** The AES256-GCM key spec, here just the key's alias. */
    public static final String a = "_androidx_security_master_key_";

    private b_2() {
    }

    /** getOrCreate: the alias of the master key for the spec. */
    public static String a(String spec) {
        return spec;
    }
}

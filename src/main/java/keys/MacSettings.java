package keys;

import javax.crypto.spec.SecretKeySpec;

/**
 * The MAC algorithm name (a javax.crypto.Mac name such as "HmacSHA256") and its key.
 */
public final class MacSettings {
    public final String algorithm;
    public final SecretKeySpec keySpec;

    public MacSettings(String algorithm, byte[] key) {
        this.algorithm = algorithm;
        this.keySpec = new SecretKeySpec(key, algorithm);
    }
}

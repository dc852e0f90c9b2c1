/*
 * Gives each thread its own Mac, created lazily from the shared settings' algorithm name and key
 * on that thread's first get(), because a single Mac instance holds per-computation state and
 * cannot be shared across threads.
 */
package crypto;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import keys.MacSettings;

public final class MacThreadLocal extends ThreadLocal {
    public final MacSettings settings;

    public MacThreadLocal(MacSettings outline) {
        this.settings = outline;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        try {
            Mac mac = (Mac) CryptoEngineFactory.MAC.getInstance((String) this.settings.algorithm);
            mac.init((SecretKeySpec) this.settings.keySpec);
            return mac;
        } catch (GeneralSecurityException e) {
            // initialValue cannot throw checked exceptions, so setup failures are wrapped and
            // surface from get() instead.
            throw new IllegalStateException(e);
        }
    }
}

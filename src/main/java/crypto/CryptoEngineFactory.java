/*
 * Builds javax.crypto engines from an algorithm name by handing the name to a CipherFactory. The
 * two shared instances create Cipher and Mac objects. getInstance always passes a null provider,
 * so each lambda takes its default-provider branch.
 */
package crypto;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/**
 * Creates javax.crypto engines by algorithm name through a CipherFactory, from the default providers.
 */
public final class CryptoEngineFactory {
    public static final CryptoEngineFactory CIPHER = new CryptoEngineFactory(
            (name, provider) -> provider == null ? Cipher.getInstance(name) : Cipher.getInstance(name, provider));
    public static final CryptoEngineFactory MAC = new CryptoEngineFactory(
            (name, provider) -> provider == null ? Mac.getInstance(name) : Mac.getInstance(name, provider));

    private final CipherFactory factory;

    public CryptoEngineFactory(CipherFactory factory) {
        this.factory = factory;
    }

    /**
     * The result is typed Object, so callers cast it to Cipher or Mac to match the instance they
     * used; lookup failures propagate from create as GeneralSecurityException.
     */
    public Object getInstance(String name) throws GeneralSecurityException {
        return factory.create(name, null);
    }
}

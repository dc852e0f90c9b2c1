/*
 * Creates a crypto engine object, returned untyped, from an algorithm name and a given security
 * provider.
 */
package crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

public interface CipherFactory {
    Object create(String name, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException;
}

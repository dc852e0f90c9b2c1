/*
 * Contract for encrypting and decrypting whole byte arrays; a failure in either direction throws
 * GeneralSecurityException.
 */
package crypto;

import java.security.GeneralSecurityException;

public interface ByteCipher {
    byte[] decrypt(byte[] ciphertext) throws GeneralSecurityException;

    byte[] encrypt(byte[] plaintext) throws GeneralSecurityException;
}

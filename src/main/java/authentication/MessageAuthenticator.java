package authentication;

import java.security.GeneralSecurityException;

/**
 * Computes and checks authentication tags over data.
 */
public interface MessageAuthenticator {
    byte[] computeTag(byte[] data) throws GeneralSecurityException;

    void verify(byte[] tag, byte[] data) throws GeneralSecurityException;
}

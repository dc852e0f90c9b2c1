/*
 * Maps data to outputSize pseudo-random bytes under a key the implementation holds. Callers must
 * handle the listed key, algorithm, padding and block-size exceptions.
 */
package prf;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * A keyed function that maps data to outputSize pseudo-random bytes.
 */
public interface PseudoRandomFunction {
    /**
     * HmacFunction throws only InvalidAlgorithmParameterException, when outputSize exceeds its tag
     * length.
     */
    byte[] compute(int outputSize, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;
}

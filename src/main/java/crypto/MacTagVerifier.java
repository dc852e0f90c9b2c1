/*
 * Computes and checks fixed-length message authentication tags by asking a pseudo-random function
 * for tagSize bytes of output over the data. The constructor rejects sizes below 10 and makes one
 * trial computation, so a function that cannot produce that many bytes fails at construction
 * rather than on first use. verify recomputes the tag from the data and compares it with the one
 * supplied.
 */
package crypto;

import authentication.MessageAuthenticator;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ByteArrays;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import prf.PseudoRandomFunction;

public final class MacTagVerifier implements MessageAuthenticator {
    public final PseudoRandomFunction cipher;
    public final int tagSize;

    public MacTagVerifier(PseudoRandomFunction function, int size) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        this.cipher = function;
        this.tagSize = size;
        // The check runs after the fields are set, and a size of 9 or less throws before the trial
        // computation.
        if (size < 10) {
            throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
        }
        // This trial run on empty input has its result discarded; it exists only so that
        // exceptions from compute surface here.
        function.compute(size, new byte[0]);
    }

    @Override // authentication.MessageAuthenticator
    public final void verify(byte[] tag, byte[] data) throws GeneralSecurityException {
        // A mismatch is reported by throwing, not by a return value, so a normal return means the
        // tag matched.
        if (!ByteArrays.equal(computeTag(data), tag)) {
            throw new GeneralSecurityException("invalid MAC");
        }
    }

    @Override // authentication.MessageAuthenticator
    public final byte[] computeTag(byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The same call as the constructor's trial, so any size that passed there is used here
        // unchanged.
        return this.cipher.compute(this.tagSize, data);
    }
}

/*
 * Turns a keyed MAC into a pseudo-random function: each call runs the Mac that macs hands out over
 * the data and keeps the first outputSize bytes of the tag.
 */
package prf;

import crypto.MacThreadLocal;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Arrays;

import javax.crypto.Mac;

import keys.MacSettings;

/**
 * HMAC as a pseudo-random function: the output is the leading bytes of the MAC over the data.
 */
public final class HmacFunction implements PseudoRandomFunction {
    private final MacThreadLocal macs;
    private final int maxOutputSize;

    public HmacFunction(MacSettings settings) throws GeneralSecurityException {
        this.macs = new MacThreadLocal(settings);
        // The largest output is the MAC's tag length, read once here from the instance macs gives.
        this.maxOutputSize = ((Mac) macs.get()).getMacLength();
    }

    @Override
    public byte[] compute(int outputSize, byte[] data) throws InvalidAlgorithmParameterException {
        // Bigger requests fail instead of being padded; with a 32-byte tag, any outputSize up to
        // 32 passes.
        if (outputSize > maxOutputSize) {
            throw new InvalidAlgorithmParameterException("output size too large, at most " + maxOutputSize + " bytes");
        }
        Mac mac = (Mac) macs.get();
        mac.update(data);
        // doFinal also resets the Mac, so the next call starts from its key alone.
        return Arrays.copyOf(mac.doFinal(), outputSize);
    }
}

/*
 * Returns freshly allocated random byte arrays, filled from a SecureRandom that is held per
 * thread.
 */
package crypto;

import java.security.SecureRandom;

import util.IndexedThreadLocal;

public abstract class RandomBytes {
    public static final IndexedThreadLocal randomSource = new IndexedThreadLocal(15);

    public static byte[] randomBytes(int size) {
        // A negative size throws NegativeArraySizeException, and zero yields an empty array.
        byte[] bytes = new byte[size];
        ((SecureRandom) randomSource.get()).nextBytes(bytes);
        return bytes;
    }
}

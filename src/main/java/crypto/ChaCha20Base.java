/*
 * Implements the ChaCha20 key stream and uses it as a byte cipher whose output starts with its
 * nonce. encrypt draws a random nonce and passes it to process, which XORs the data with
 * consecutive 64-byte blocks that keyStreamBlock builds from initialState and shuffleState.
 * decrypt splits the nonce off the front and runs the same process, because XOR with the same
 * stream undoes itself. The key words and the starting counter are fixed at construction and
 * shared by every call.
 */
package crypto;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

/**
 * The ChaCha20 stream cipher (20 rounds over a 16-word state). encrypt puts a fresh random nonce of
 * nonceSize() bytes before the ciphertext; decrypt reads it back from there. Subclasses lay out the
 * initial state from the key, the nonce and the block counter.
 */
public abstract class ChaCha20Base implements ByteCipher {
    public static final int BLOCK_SIZE = 64;
    public static final int KEY_SIZE = 32;
    /** "expand 32-byte k" as four little-endian words. */
    public static final int[] CONSTANTS = {0x61707865, 0x3320646e, 0x79622d32, 0x6b206574};

    /**
     * The 32 key bytes as eight little-endian words, ready for initialState to place.
     */
    public final int[] key;
    /**
     * The counter of the first block: block n of a message uses initialCounter + n.
     */
    public final int initialCounter;

    public ChaCha20Base(int initialCounter, byte[] keyBytes) throws InvalidKeyException {
        if (keyBytes.length != KEY_SIZE) {
            throw new InvalidKeyException("The key length in bytes must be 32.");
        }
        this.key = toInts(keyBytes);
        this.initialCounter = initialCounter;
    }

    public abstract int[] initialState(int[] nonce, int counter);

    public abstract int nonceSize();

    private static int rotl(int x, int n) {
        // Rotates left by n bits. The unsigned shift keeps the sign bit from spreading into the
        // bits that wrap around.
        return (x << n) | (x >>> (32 - n));
    }

    private static void quarterRound(int[] s, int a, int b, int c, int d) {
        s[a] += s[b];
        s[d] = rotl(s[d] ^ s[a], 16);
        s[c] += s[d];
        s[b] = rotl(s[b] ^ s[c], 12);
        s[a] += s[b];
        s[d] = rotl(s[d] ^ s[a], 8);
        s[c] += s[d];
        s[b] = rotl(s[b] ^ s[c], 7);
    }

    /** Runs the 20 rounds (10 column and diagonal double rounds) over the state in place. */
    public static void shuffleState(int[] state) {
        for (int i = 0; i < 10; i++) {
            quarterRound(state, 0, 4, 8, 12);
            quarterRound(state, 1, 5, 9, 13);
            quarterRound(state, 2, 6, 10, 14);
            quarterRound(state, 3, 7, 11, 15);
            quarterRound(state, 0, 5, 10, 15);
            quarterRound(state, 1, 6, 11, 12);
            quarterRound(state, 2, 7, 8, 13);
            quarterRound(state, 3, 4, 9, 14);
        }
    }

    /**
     * Each 4 bytes become one int, so 32 bytes give 8 ints. Trailing bytes beyond a multiple of 4
     * are dropped.
     */
    public static int[] toInts(byte[] bytes) {
        IntBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
        int[] ints = new int[buffer.remaining()];
        buffer.get(ints);
        return ints;
    }

    /** One 64-byte key-stream block: the shuffled state plus the initial state. */
    public ByteBuffer keyStreamBlock(int[] nonce, int counter) {
        int[] state = initialState(nonce, counter);
        // The rounds run on a copy because the untouched initial state is added back afterwards.
        int[] working = state.clone();
        shuffleState(working);
        for (int i = 0; i < state.length; i++) {
            working[i] += state[i];
        }
        ByteBuffer out = ByteBuffer.allocate(BLOCK_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        // The int view keeps the buffer's little-endian order, so each word lands as four
        // little-endian bytes.
        out.asIntBuffer().put(working, 0, 16);
        return out;
    }

    /** XORs data with the key stream for the given nonce. */
    public byte[] process(byte[] nonce, byte[] data) throws GeneralSecurityException {
        if (nonce.length != nonceSize()) {
            throw new GeneralSecurityException("The nonce length (in bytes) must be " + nonceSize());
        }
        int[] nonceInts = toInts(nonce);
        byte[] out = new byte[data.length];
        // Ceiling division: 130 bytes give 3 blocks, the last one using only 2 stream bytes. Empty
        // data gives 0 blocks and an empty result.
        int blocks = (data.length + BLOCK_SIZE - 1) / BLOCK_SIZE;
        for (int block = 0; block < blocks; block++) {
            ByteBuffer stream = keyStreamBlock(nonceInts, initialCounter + block);
            int offset = block * BLOCK_SIZE;
            int end = Math.min(offset + BLOCK_SIZE, data.length);
            for (int i = offset; i < end; i++) {
                out[i] = (byte) (data[i] ^ stream.get(i - offset));
            }
        }
        return out;
    }

    @Override
    public byte[] encrypt(byte[] plaintext) throws GeneralSecurityException {
        // Keeps the nonce plus the ciphertext within the largest array length an int can describe.
        if (plaintext.length > Integer.MAX_VALUE - nonceSize()) {
            throw new GeneralSecurityException("plaintext too long");
        }
        byte[] nonce = RandomBytes.randomBytes(nonceSize());
        byte[] body = process(nonce, plaintext);
        byte[] out = new byte[nonce.length + body.length];
        System.arraycopy(nonce, 0, out, 0, nonce.length);
        System.arraycopy(body, 0, out, nonce.length, body.length);
        return out;
    }

    @Override
    public byte[] decrypt(byte[] ciphertext) throws GeneralSecurityException {
        if (ciphertext.length < nonceSize()) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        // The first nonceSize() bytes are the nonce and the rest is the body, so an input of
        // exactly nonceSize() bytes decrypts to an empty array.
        byte[] nonce = java.util.Arrays.copyOf(ciphertext, nonceSize());
        byte[] body = java.util.Arrays.copyOfRange(ciphertext, nonceSize(), ciphertext.length);
        return process(nonce, body);
    }
}

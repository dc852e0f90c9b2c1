/*
 * XChaCha20 variant of the ChaCha20 base, taking 24-byte nonces held as six 32-bit words and
 * turning each into a 16-word block state. The first four nonce words go through one mixing pass
 * together with the key to produce a subkey. The last two words then join the block counter in the
 * final state, which is built from the subkey in place of the original key.
 */
package crypto;

import java.security.InvalidKeyException;
import java.util.Arrays;

public final class XChaCha20Cipher extends ChaCha20Base {
    public XChaCha20Cipher(int initialCounter, byte[] keyBytes) throws InvalidKeyException {
        super(initialCounter, keyBytes);
    }

    // Derives a subkey from the key and the first 16 nonce bytes, then builds
    // the block state from that subkey, the counter and the last 8 nonce bytes.
    @Override
    public final int[] initialState(int[] nonce, int counter) {
        // Six words are 24 bytes; any other length throws and reports the size in bits, so a
        // three-word nonce gives "got a 96-bit nonce".
        if (nonce.length == 6) {
            int[] state = new int[16];
            int[] subkeyState = new int[16];
            int[] key = this.key;
            int[] constants = ChaCha20Base.CONSTANTS;
            // The constants fill the front, the eight key words follow them, and words 12 to 15
            // take the first four nonce words.
            System.arraycopy(constants, 0, subkeyState, 0, constants.length);
            System.arraycopy(key, 0, subkeyState, constants.length, 8);
            subkeyState[12] = nonce[0];
            subkeyState[13] = nonce[1];
            subkeyState[14] = nonce[2];
            subkeyState[15] = nonce[3];
            ChaCha20Base.shuffleState(subkeyState);
            // After the pass, words 12 to 15 are copied into 4 to 7, so the first eight words, old
            // 0 to 3 and 12 to 15, form the subkey that copyOf takes.
            subkeyState[4] = subkeyState[12];
            subkeyState[5] = subkeyState[13];
            subkeyState[6] = subkeyState[14];
            subkeyState[7] = subkeyState[15];
            int[] subkey = Arrays.copyOf(subkeyState, 8);
            System.arraycopy(constants, 0, state, 0, constants.length);
            System.arraycopy(subkey, 0, state, constants.length, 8);
            // Word 12 is the counter and word 13 is forced to zero, so only nonce words 4 and 5
            // enter the final state directly.
            state[12] = counter;
            state[13] = 0;
            state[14] = nonce[4];
            state[15] = nonce[5];
            return state;
        }
        throw new IllegalArgumentException(String.format("XChaCha20 uses 192-bit nonces, but got a %d-bit nonce", Integer.valueOf(nonce.length * 32)));
    }

    @Override
    public final int nonceSize() {
        // Measured in bytes, matching the six-word check in initialState.
        return 24;
    }
}

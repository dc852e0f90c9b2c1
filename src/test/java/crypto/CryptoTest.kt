/*
 * Checks XChaCha20Cipher against the JDK's ChaCha20 run with a fixed subkey, as well as its framed
 * encrypt and decrypt. It also checks MacTagVerifier's tag length, its verification, its rejection
 * of a changed tag and its minimum tag length.
 */
package crypto

import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import javax.crypto.Cipher
import javax.crypto.spec.ChaCha20ParameterSpec
import javax.crypto.spec.SecretKeySpec
import keys.MacSettings
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import prf.HmacFunction

class CryptoTest {
    /**
     * The key bytes are 0 to 31 in order.
     */
    private val key = ByteArray(32) { it.toByte() }

    /**
     * Turns each pair of hex digits into one byte, so the string needs an even length.
     */
    private fun hex(s: String) = s.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    @Test
    fun xChaCha20MatchesTheHChaCha20SubkeyAndJdkChaCha20() {
        val cipher = XChaCha20Cipher(0, key)
        // HChaCha20 test vector (draft-irtf-cfrg-xchacha, 2.2.1): key 00..1f, 16-byte nonce prefix below.
        val nonce = hex("000000090000004a0000000031415927") + hex("0102030405060708")
        val plaintext = "The quick brown fox jumps over the lazy dog, twice over, in two blocks.".toByteArray()
        // process uses the 24-byte nonce it is given, so its output is deterministic and can be
        // compared with the JDK's.
        val ciphertext = cipher.process(nonce, plaintext)

        val subkey = hex("82413b4227b27bfed30e42508a877d73a0f9e4d58a74a853c12ec41326d3ecdc")
        val jdk = Cipher.getInstance("ChaCha20", "SunJCE")
        jdk.init(Cipher.ENCRYPT_MODE, SecretKeySpec(subkey, "ChaCha20"),
            ChaCha20ParameterSpec(ByteArray(4) + hex("0102030405060708"), 0))
        assertArrayEquals(jdk.doFinal(plaintext), ciphertext)

        val sealed = cipher.encrypt(plaintext)
        // Sealing adds 24 bytes, the length of the nonce passed to process above.
        assertEquals(24 + plaintext.size, sealed.size)
        assertArrayEquals(plaintext, cipher.decrypt(sealed))
        // Two encryptions of the same plaintext differ, so encrypt does not reuse one fixed nonce.
        assertNotEquals(sealed.toList(), cipher.encrypt(plaintext).toList())
    }

    @Test(expected = GeneralSecurityException::class)
    fun shortCiphertextIsRejected() {
        // Ten bytes is shorter than the 24 bytes that encrypt adds, and decrypt throws
        // GeneralSecurityException.
        XChaCha20Cipher(0, key).decrypt(ByteArray(10))
    }

    @Test
    fun hmacTagsVerifyAndMismatchesThrow() {
        val verifier = MacTagVerifier(HmacFunction(MacSettings("HmacSHA256", key)), 16)
        val tag = verifier.computeTag("data".toByteArray())
        // The verifier's tag length of 16 sets the size of the tag that computeTag returns.
        assertEquals(16, tag.size)
        verifier.verify(tag, "data".toByteArray())
        // Changing one byte must make verify throw with the message invalid MAC.
        tag[0] = (tag[0] + 1).toByte()
        try {
            verifier.verify(tag, "data".toByteArray())
            throw AssertionError("a wrong tag passed")
        } catch (e: GeneralSecurityException) {
            assertEquals("invalid MAC", e.message)
        }
    }

    @Test(expected = InvalidAlgorithmParameterException::class)
    fun tagsShorterThanTenBytesAreRefused() {
        // A tag length of 8 is refused when the verifier is constructed.
        MacTagVerifier(HmacFunction(MacSettings("HmacSHA256", key)), 8)
    }
}

/*
 * Holds a UUID's raw bytes and renders them as lowercase text. StringUtils.bytesToString turns the
 * bytes into text, and formatUuid cuts that text at offsets 8, 12, 16 and 20 and joins the five
 * parts with hyphens. toString and text both return that form.
 */
package odata.support

import java.security.SecureRandom

class Uuid {
    companion object {
        val RANDOM = SecureRandom()
    }

    var bytes: ByteArray? = null

    /** The 16 bytes. */
    val data: ByteArray get() = bytes!!

    /** The canonical text (formatUuid). */
    fun text(): String = formatUuid()

    fun formatUuid(): String {
        val raw = StringUtils.bytesToString(bytes).lowercase()
        return StringUtils.joinWith(StringUtils.subRange(0, 8, raw), "-",
            StringUtils.subRange(8, 12, raw), "-",
            StringUtils.subRange(12, 16, raw), "-",
            StringUtils.subRange(16, 20, raw), "-",
            StringUtils.subRange(20, 32, raw))
    }

    override fun toString(): String {
        return formatUuid()
    }
}

package encoding

/** Text forms of raw bytes, as the passport header carries them. */
object ByteEncoding {
    private val DIGITS = "0123456789ABCDEF".toCharArray()

    /** Two upper-case hex digits per byte, high nibble first. */
    fun encode(bytes: ByteArray): String {
        val out = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            val b = bytes[i].toInt() and 0xff
            out[2 * i] = DIGITS[b shr 4]
            out[2 * i + 1] = DIGITS[b and 0xf]
        }
        return String(out)
    }
}

/*
 * Serves bytes from an in-memory data array. readByte moves position toward limit, and start and
 * end are other names for those two fields, giving the read window.
 */
package odata.query

open class ByteArrayStream : ByteStream() {

    // reference to the content bytes
    lateinit var data: ByteArray

    private var position = 0
    var limit = 0

    /** The first byte to read (the read position). */
    var start: Int
        get() = position
        set(value) { position = value }

    /** The end of the bytes to read (limit). */
    var end: Int
        get() = limit
        set(value) { limit = value }

    /**
     * When position is 0, this returns a copy of the whole data array, not only up to limit, and
     * moves position to its size. For example, 5 bytes give a 5-byte copy and position 5.
     * Otherwise ByteStream.readAllBytes drains readByte in chunks.
     */
    final override fun readAllBytes(): ByteArray {
        return if (position == 0) {
            var bytes = data
            var end = bytes.size
            val start = if (end > 0) 0 else end
            if (Int.MAX_VALUE < end) end = Int.MAX_VALUE
            if (end <= start) {
                bytes = ByteArray(0)
            } else if (Int.MAX_VALUE != bytes.size) {
                val result = ByteArray(end - start)
                bytes.copyInto(result, 0, start, end)
                bytes = result
            }
            position = bytes.size
            bytes
        } else {
            super.readAllBytes()
        }
    }

    final override fun readByte(): Int {
        val i = position
        return if (i < limit) {
            val b = data[i]
            position = i + 1
            // Masking gives 0..255, so a stored byte of -1 comes back as 255 and cannot be
            // confused with the -1 end marker.
            b.toInt() and 0xFF
        } else -1
    }
}

/*
 * Turns a CharSource into a byte stream. fill pulls a text chunk from source, encodes it as UTF-8
 * into buffer3 and resets bufferPos. readByte and readBinary then hand out bytes from bufferPos
 * until buffer3 is used up, and then fill runs again.
 */
package odata.query

import odata.support.ByteCharBuffer
import odata.support.StringUtils

class ChunkedStringStream : ByteStream() {

    // internal intermediate buffer
    private var buffer3 = ByteCharBuffer(0, 0.toByte())
    /**
     * Index of the next unread byte in buffer3. Every fill resets it to 0.
     */
    private var bufferPos = 0

    // source text to be wrapped as a byte stream
    lateinit var source: CharSource

    // current chunk size (grows by doubling)
    private var chunkSize = 0

    final override fun readBinary(length: Int): ByteArray? {
        if (!(length > 0)) StringUtils.argumentError(
            "ByteStream.readBinary: length must be positive!"
        )
        val src = buffer3
        var p = bufferPos
        var size = src.size
        while (true) {
            if (p < size) {
                val len = p + length
                // Only what is left in the current buffer is returned, so a call can give fewer
                // than length bytes even when more text follows. For example, 3 bytes left and
                // length 10 gives 3.
                val newBytes = src.copyRange(p, if (len < size) len else size)
                bufferPos = p + newBytes.size
                return newBytes
            } else {
                if (fill(length)) {
                    p = bufferPos
                    size = src.size
                } else break
            }
        }
        return null
    }

    final override fun readByte(): Int {
        var src = buffer3
        while (true) {
            val p = bufferPos
            if (p < src.size) {
                val b = src.byteAt(p)
                bufferPos = p + 1
                return b.toInt() and 0xFF
            } else if (!fill(1)) return -1
            src = buffer3
        }
    }

    private fun fill(requested: Int): Boolean {
        val reader = source
        var buf = buffer3
        buf.size = 0
        bufferPos = 0

        // determine how much to copy this call
        var limit = 2 * chunkSize
        if (limit < requested) limit = requested
        if (65536 < limit) limit = 65536
        chunkSize = limit
        val text = reader.readChunk(limit)

        // if not EOF then encode string to raw UTF-8 bytes
        if (text != null) {
            val bytes = try {
                text.toByteArray(Charsets.UTF_8)
            } catch (e: Exception) {
                // A failure to encode is reported as an encoding error rather than as the original
                // exception.
                throw StringUtils.encodingError(
                    "Cannot encode string to UTF-8 binary format. Some content must be invalid for UTF-8."
                )
            }
            buf.appendBytes(bytes)
            return true
        } else {
            // end-of-file just leaves the stream empty
            return false
        }
    }

    /**
     * Releases the source too and drops any buffered bytes that have not been read.
     */
    final override fun prepare() {
        source.prepare()
        buffer3 = ByteCharBuffer(0, 0.toByte())
        bufferPos = 0
    }
}

/*
 * Decodes UTF-8 bytes from an InputStream into UTF-16 code units, refilling a 1024-byte buffer as
 * needed. read carries a partly decoded sequence across refills. It splits characters above U+FFFF
 * into a high surrogate, returned at once, and a low surrogate kept in pendingLowSurrogate for the
 * next call. unread pushes characters into that same slot, with unreadChar keeping whatever was
 * displaced. prepare closes the input and clears the state; after that, a read that needs more
 * bytes, or any unread, fails with "stream is closed".
 */
package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.StreamErrors
import com.sap.cloud.mobile.kotlin.odata.DataStreamException
import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import java.io.IOException
import java.io.InputStream

class InputStreamCharStream(val input: InputStream) : CharSource() {
    var closed: Boolean = false
    var bufferPos: Int = 0
    var bufferLimit: Int = 0
    var buffer2: ByteArray = ByteArray(1024)
    /**
     * Code unit to return before any more bytes are decoded, or -1; it is filled by surrogate
     * splitting and by unread.
     */
    var pendingLowSurrogate = -1
    /**
     * Second pushback slot: the value pendingLowSurrogate held before the last unread, moved back
     * into it once the unread character has been returned.
     */
    var unreadChar = -1

    override fun read(): Int {
        val l = pendingLowSurrogate
        if (l != -1) {
            pendingLowSurrogate = this.unreadChar
            unreadChar = -1
            return l
        }

        var buf = buffer2
        var j = bufferPos
        var k = bufferLimit
        // number of continuation bytes still expected
        var remaining = 0
        var codePoint = 0
        while (true) {
            // The buffer is used up and is refilled from the input. The decoding state in
            // remaining and codePoint is kept, so a sequence split across two reads is still
            // assembled.
            if (j == k) {
                if (closed) {
                    val c = DataStreamException.defaultCode
                    throw StreamErrors.of("stream is closed")
                }

                try {
                    val h = input
                    val i4 = buffer2
                    k = h.read(i4, 0, i4.size)
                    // InputStream.read returns -1 at end of input; the buffer is reset and -1 is
                    // returned, dropping any partly decoded sequence.
                    if (k < 1) {
                        bufferPos = 0
                        bufferLimit = 0
                        return -1
                    }

                    bufferPos = 0
                    bufferLimit = k
                } catch (e: IOException) {
    val base: ExceptionBase = DataStreamException()
    base.cause = e
    throw base
}
                buf = buffer2
                j = 0
                continue
            }
            val i3 = j + 1
            val byte1 = buf[j].toInt() and 0xff
            // 0..127 is a whole character; 128..191 is a continuation that adds 6 bits. 192..223,
            // 224..239 and 240..255 start sequences needing 1, 2 or 3 more bytes, keeping 5, 4 or
            // 3 payload bits.
            if (byte1 <= 127) {
                remaining = 0
                codePoint = byte1
            } else if (byte1 <= 191) {
                if (remaining > 0) {
                    codePoint = (byte1 and 63) or (codePoint shl 6)
                    remaining--
                }
            } else if (byte1 <= 223) {
                codePoint = byte1 and 31
                remaining = 1
            } else if (byte1 <= 239) {
                codePoint = byte1 and 15
                remaining = 2
            } else {
                codePoint = byte1 and 7
                remaining = 3
            }

            if (remaining == 0) {
                // Example: U+1F600 (128512) yields the high surrogate ((128512 - 65536) shr 10) +
                // 55296 = 55357 (0xD83D) now and the low surrogate (128512 and 1023) + 56320 =
                // 56832 (0xDE00) on the next call.
                if (codePoint > 65535) {
                    // supplementary character: return the high surrogate, keep the low one
                    pendingLowSurrogate = (codePoint and 1023) + 56320
                    bufferPos = i3
                    return ((codePoint - 65536) shr 10) + 55296
                }
                bufferPos = i3
                return codePoint
            }
            // Mid-sequence, only the local index advances; bufferPos is stored only once a
            // character is complete.
            j = i3
        }
    }



    /**
     * Pushes c so the next read returns it; an earlier pending code unit moves to unreadChar and
     * comes back after c. Only these two slots exist, so a second unread overwrites whatever
     * unreadChar held.
     */
    override fun unread(c: Char) {
    if (closed) {
        val cc = DataStreamException.defaultCode
        throw StreamErrors.of("stream is closed")
    } else {
    val l1 = pendingLowSurrogate
    pendingLowSurrogate = c.code
    unreadChar = l1
    }
}

    /**
     * Closes the input once, and later calls return immediately. The state is cleared only after
     * close succeeds, and an IOException is rethrown as DataStreamException with it as the cause.
     */
    override fun prepare() {
        if (closed) {
            return

        }

        try {
            input.close()
            closed = true
            buffer2 = EMPTY
            pendingLowSurrogate = -1
            unreadChar = -1
            bufferPos = 0
            bufferLimit = 0
        } catch (e: IOException) {
            val base: ExceptionBase = DataStreamException()
    base.cause = e
    throw base
        }
    }

    companion object {
        val EMPTY: ByteArray = ByteArray(0)
    }
}

/*
 * Wraps an InputStream and adds each byte it delivers to the shared counter's bytes, so the
 * counter grows by however much is read through it. Reads after close throw the error from
 * StreamErrors.
 */
package app.http

import com.google.android.gms.internal.mlkit_vision_document_scanner.StreamErrors
import metrics.ByteCounter
import java.io.IOException
import java.io.InputStream

class CountingInputStream(
    input: InputStream,
    val counter: ByteCounter
) : InputStream(), AutoCloseable {
    var closed = false
    val source: InputStream = input

    @Throws(IOException::class)
    override fun read(): Int {
        if (closed) {
            throw StreamErrors.of("stream is closed")
        }
        val value = source.read()
        // A return of -1 marks the end of the stream and is not counted.
        if (value != -1) {
            counter.bytes++
        }
        return value
    }

    @Throws(IOException::class)
    override fun read(buffer: ByteArray, off: Int, len: Int): Int {
        if (closed) {
            throw StreamErrors.of("stream is closed")
        }
        val value = source.read(buffer, off, len)
        // Only count bytes for successful reads (value > 0)
        if (value > 0) {
            counter.bytes += value
        }
        return value
    }

    @Throws(IOException::class)
    override fun close() {
        // A second close returns without touching the source; if source.close throws, closed stays
        // false.
        if (closed) {
            return
        }
        source.close()
        closed = true
    }
}

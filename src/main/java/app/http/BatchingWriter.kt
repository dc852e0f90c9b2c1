package app.http

import com.google.android.gms.internal.mlkit_vision_document_scanner.n4
import odata.query.ByteStream
import odata.query.InputStreamByteStream
import odata.support.ByteCharBuffer
import odata.support.StringUtils
import metrics.ByteCounter

/**
 * A ByteStream that counts and buffers the bytes read from [input] and flushes
 * the buffer every 20 bytes and at the end of the stream.
 */
class BatchingWriter: ByteStream() {
    lateinit var input: InputStreamByteStream
    lateinit var counter: ByteCounter
    lateinit var logger: StringUtils
    lateinit var buffer4: ByteCharBuffer

    override fun readByte(): Int {
        val b = input.readByte()

        if (b != -1) {
            buffer4.appendByte(b.toByte())
            counter.bytes++

            if (counter.bytes % 20L == 0L) {
                n4.b(logger, buffer4)
                buffer4.size = 0
            }
        } else if (buffer4.size != 0) {
            n4.b(logger, buffer4)
            buffer4.size = 0
        }
        return b
    }
}

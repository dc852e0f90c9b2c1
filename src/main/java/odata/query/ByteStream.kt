package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.StreamErrors
import odata.support.ByteCharBuffer
import odata.support.StringUtils

abstract class ByteStream : SchemaElement() {

    // wraps this byte stream as a character source
    fun toCharSource(): CharSource {
        // This checks identity, so only EMPTY_STREAM maps to CharSource.EMPTY_CHAR. DEFAULT_STREAM
        // is a separate instance and gets a normal source.
        if (this === EMPTY_STREAM) {
            return CharSource.EMPTY_CHAR
        }
        // ChunkedCharStream decodes the bytes as UTF-8, the default text encoding.
        val source = ChunkedCharStream()
        source.byteSource = this
        source.byteBuffer = ByteCharBuffer(0, 0.toByte())
        source.charBuffer = ByteCharBuffer(1, 0.toByte())
        source.pendingActions = NonNullObjectList(0)
        source.initialActions = NonNullObjectList(0)
        return source
    }

    /**
     * readAll lets readBinary reuse one buffer sized to the request. Reading continues in
     * 20000-byte chunks until readBinary returns null, and prepare then releases that buffer.
     */
    open fun readAllBytes(): ByteArray {
        val buffer = ByteCharBuffer(0, 0.toByte())
        readAll = true
        while (true) {
            val bytes = readBinary(10000 * 2)
            if (bytes == null) break
            buffer.appendBytes(bytes)
        }
        prepare()
        return buffer.toByteArray()
    }

    /**
     * Returns up to length bytes, or null when no byte could be read. A non-positive length is
     * rejected.
     */
    open fun readBinary(length: Int): ByteArray? {
        if (!(length > 0)) StringUtils.argumentError(
            "ByteStream.readBinary: length must be positive!"
        )
        var bufferNonNull = buffer
        // When reading everything, the buffer is preallocated with capacity length, but only up to
        // 100000 bytes. Otherwise an existing buffer is reused and emptied.
        if (readAll && bufferNonNull == null && length <= 100000) {
            bufferNonNull = ByteCharBuffer(length, 0)
            buffer = bufferNonNull
        }
        if (bufferNonNull == null) {
            bufferNonNull = ByteCharBuffer(0, 0.toByte())
            buffer = bufferNonNull
        } else {
            bufferNonNull.size = 0
        }
        var doOnce = true
        var i = 0
        while (true) {
            if (doOnce) {
                doOnce = false
            } else {
                i++
            }
            if (i >= length) break
            val b = readByte()
            if (b == -1) break
            bufferNonNull.appendByte(b.toByte())
        }
        val s = bufferNonNull.size
        if (s == 0) return null
        // An exactly full buffer hands back its own array rather than a copy.
        if (readAll) {
            val buffered = bufferNonNull.array as ByteArray
            if (buffered.size == s) {
                return buffered
            }
        }
        return bufferNonNull.toByteArray()
    }

    open fun readByte(): Int {
        // Subclasses that can read override this; the base stream is treated as write-only.
        throw StreamErrors.of("Stream is write-only.")
    }

    /**
     * Writes each byte in order through writeByte; an empty array writes nothing.
     */
    open fun write(data: ByteArray) {
        var doOnce = true
        var index = 0
        while (true) {
            if (doOnce) {
                doOnce = false
            } else {
                index++
            }
            if (index >= data.size) return
            writeByte(data[index])
        }
    }

    open fun writeByte(b: Byte) {
        throw StreamErrors.of("Stream is read-only.")
    }

    final override fun getDataType(): EdmTypeDescriptor {
        return StreamTypes.BYTE_STREAM
    }

    final override fun getTypeCode(): Int {
        return 52
    }

    /**
     * Drops the reused read buffer so the next readBinary allocates afresh.
     */
    override fun prepare() {
        buffer = null
    }

    final override fun toString(): String {
        return "{\"@type\":\"ByteStream\"}"
    }

    companion object {
        val DEFAULT_STREAM = EmptyByteSource()

        val EMPTY_STREAM = EmptyByteSource()
    }

    var readAll = false
        private set

    /** The media type of the content, when known (a request body sends it as its Content-Type). */
    var mimeType: String? = null

    /** This stream as a character source (toCharSource). */
    val charSource: CharSource get() = toCharSource()

    /** The next chunk of at most length bytes, null at the end (readBinary). */
    fun readChunk(length: Int): ByteArray? = readBinary(length)

    /** The read buffer that readChunk reuses; setting null releases it. */
    var lastChunk: ByteCharBuffer?
        get() = buffer
        set(value) { buffer = value }

    /** Closes the stream: prepare releases what it holds. */
    fun close() = prepare()

    private var buffer: ByteCharBuffer? = null
}

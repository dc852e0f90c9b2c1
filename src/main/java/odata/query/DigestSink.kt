package odata.query

import odata.support.ByteCharBuffer

/**
 * A ByteStream subclass that forwards all written bytes to [digest].
 */
public class DigestSink : ByteStream() {

    /**
     * This must be set before the first write, or the write throws.
     */
    public lateinit var digest:ByteCharBuffer

    @JvmName("digestTo") public fun setDigest(buffer: ByteCharBuffer) { digest = buffer }

    public override fun writeByte(value: Byte) {
        digest.appendByte(value)
    }


    public override fun write(data: ByteArray) {
        digest.appendBytes(data)
    }

}

/*
 * Adapts a java.io.InputStream to ByteStream. readByte passes input.read through, and prepare
 * closes input at most once. ByteStream.readAllBytes calls prepare, so reading everything also
 * closes the stream.
 */
package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.StreamErrors
import com.sap.cloud.mobile.kotlin.odata.DataStreamException
import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import java.io.IOException
import java.io.InputStream

class InputStreamByteStream(

    // reference to the content byte Java stream
    val input: InputStream

) : ByteStream() {

    // set once closed to avoid double-closing
    private var closed = false

    final override fun readByte(): Int {
        if (closed) throw StreamErrors.of("stream is closed")
        return try {
            input.read()
        } catch (e: IOException) {
            val error: ExceptionBase = DataStreamException()
            error.cause = e
            throw error
        }
    }

    final override fun prepare() {
        if (closed) return
        try {
            input.close()
            // closed is set only after close succeeds, so a failed close leaves it false and a
            // later prepare tries again.
            closed = true
        } catch (e: IOException) {
            val error: ExceptionBase = DataStreamException()
            error.cause = e
            throw error
        }
    }
}

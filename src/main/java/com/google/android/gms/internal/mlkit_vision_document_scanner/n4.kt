package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.support.ByteCharBuffer
import odata.support.StringUtils

/** The OData client's tracing of request and response bodies (not an ML Kit class). */
object n4 {
    /**
     * Adds the bytes to the trace buffer; null (the end of the body) traces what the buffer holds
     * and empties it.
     */
    @JvmStatic fun a(logger: StringUtils, buffer: ByteCharBuffer, bytes: ByteArray?) {
        if (bytes == null) {
            b(logger, buffer)
            buffer.size = 0
        } else {
            buffer.appendBytes(bytes)
        }
    }

    /** Traces the buffered bytes as UTF-8 text; an empty buffer traces nothing. */
    @JvmStatic fun b(logger: StringUtils, buffer: ByteCharBuffer) {
        if (buffer.size != 0) {
            logger.trace(String(buffer.toByteArray(), Charsets.UTF_8))
        }
    }
}

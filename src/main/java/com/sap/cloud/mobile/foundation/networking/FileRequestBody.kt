package com.sap.cloud.mobile.foundation.networking

import java.io.File
import org.slf4j.LoggerFactory
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import okhttp3.internal.closeQuietly

/**
 * [RequestBody] implementation specifically for upload file with progress.
 *
 * The file is streamed in chunks of 2048 bytes through an [UploadProgressSource], so files of
 * any size can be uploaded without loading them into memory.
 */
internal class FileRequestBody(
    /** The file to be uploaded.  */
    val contentFile: File,
    /** Content type of the file.  */
    val contentType: MediaType?,
    /** The progress listener for getting progress updates during this file upload.  */
    val progressListener: ((Int) -> Unit)?
) : RequestBody() {

    override fun contentLength(): Long {
        // This is also the total given to UploadProgressSource. File.length() is 0 for a missing
        // file.
        return contentFile.length()
    }

    override fun contentType(): MediaType? {
        return contentType
    }

    override fun writeTo(sink: BufferedSink) {
        val source =
            UploadProgressSource(contentFile.source(), contentLength(), this)
        try {
            // Each pass moves at most 2048 bytes into the sink buffer and flushes it, so progress
            // follows written bytes. A return of -1 ends the loop.
            while (source.read(sink.buffer, 2048L) != -1L)
            {
                sink.flush()
            }
        } finally {
            // The file source is closed even if reading or flushing throws.
            source.closeQuietly()
        }
    }

    companion object {
        @JvmField
        internal val logger = LoggerFactory.getLogger(FileRequestBody::class.java)
    }
}

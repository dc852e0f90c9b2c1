/*
 * Groups the log lines of one named buffer of a crash report as a proto3 message; ADAPTER encodes
 * and decodes it, and entries defaults to an empty list rather than null when absent.
 */
package unnamed

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * One log buffer of a crash report and its messages.
 */
data class LogBuffer(
    val buffer_id: String = "",
    val entries: List<LogMessage> = emptyList(),
    val unknownFields: ByteString = ByteString.EMPTY,
) {
    fun unknownFields(): ByteString = unknownFields

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val ADAPTER: ProtoAdapter<LogBuffer> =
            LogBufferAdapter(FieldEncoding.LENGTH_DELIMITED, LogBuffer::class, Syntax.PROTO_3, null) as ProtoAdapter<LogBuffer>
    }
}

/*
 * One log line as a proto3 message, holding its tag, process and thread ids, priority, text and
 * source; each field defaults to zero or an empty string when absent, and ADAPTER encodes and
 * decodes it.
 */
package unnamed

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * One log line of a crash report's log buffer.
 */
data class LogMessage(
    val tag: String = "",
    val pid: Int = 0,
    val tid: Int = 0,
    val priority: Int = 0,
    val message: String = "",
    val source: String = "",
    val unknownFields: ByteString = ByteString.EMPTY,
) {
    fun unknownFields(): ByteString = unknownFields

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val ADAPTER: ProtoAdapter<LogMessage> =
            LogMessageAdapter(FieldEncoding.LENGTH_DELIMITED, LogMessage::class, Syntax.PROTO_3, null) as ProtoAdapter<LogMessage>
    }
}

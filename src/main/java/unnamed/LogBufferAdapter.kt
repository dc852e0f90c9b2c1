/*
 * Encodes and decodes LogBuffer messages with Wire. A message holds a string buffer_id at tag 1
 * and a repeated LogMessage at tag 2, plus unknown fields. decode keeps the last buffer_id seen
 * and appends each tag 2 message to entries in arrival order. The writers and encodedSize hand the
 * list to LogMessage.ADAPTER.asRepeated(), which writes one tagged element per entry and nothing
 * for an empty list. redact clears only unknownFields and leaves entries as they are.
 */
package unnamed

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter

/**
 * Proto adapter for [LogBuffer] messages.
 */
class LogBufferAdapter(
    fieldEncoding: com.squareup.wire.FieldEncoding,
    type: kotlin.reflect.KClass<*>?,
    syntax: com.squareup.wire.Syntax,
    identity: Any?,
) : ProtoAdapter<LogBuffer>(fieldEncoding, type, null, syntax, identity as LogBuffer?) {
    override fun decode(reader: ProtoReader): unnamed.LogBuffer {
        var buffer_id: String = ""
        val entries: MutableList<LogMessage> = mutableListOf()
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            when (tag) {
                -1 -> break
                1 -> buffer_id = ProtoAdapter.STRING.decode(reader)!!
                2 -> entries.add(LogMessage.ADAPTER.decode(reader)!!)
                else -> reader.readUnknownField(tag)
            }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return LogBuffer(
            buffer_id = buffer_id,
            entries = entries,
            unknownFields = unknownFields
        )
    }

    override fun encode(writer: ProtoWriter, value: unnamed.LogBuffer) {
        if (value.buffer_id != "") ProtoAdapter.STRING.encodeWithTag(
            writer, 1,
            value.buffer_id
        )
        LogMessage.ADAPTER.asRepeated().encodeWithTag(
            writer, 2,
            value.entries
        )
        writer.writeBytes(value.unknownFields())
    }

    /**
     * Entries are written before buffer_id because ReverseProtoWriter builds from the end, so the
     * output still has tag 1 ahead of the tag 2 elements.
     */
    override fun encode(writer: ReverseProtoWriter, value: unnamed.LogBuffer) {
        writer.writeBytes(value.unknownFields())
        LogMessage.ADAPTER.asRepeated().encodeWithTag(
            writer, 2,
            value.entries
        )
        if (value.buffer_id != "") ProtoAdapter.STRING.encodeWithTag(
            writer, 1,
            value.buffer_id
        )
    }

    override fun encodedSize(value: unnamed.LogBuffer): Int {
        var size = value.unknownFields().size
        // Example: buffer_id "abcd" adds 1 tag byte, 1 length byte and 4 bytes, 6 in total; an
        // empty id adds 0.
        if (value.buffer_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(
            1, value.buffer_id
        )
        return size + LogMessage.ADAPTER.asRepeated().encodedSizeWithTag(
            2, value.entries)
    }

  override fun redact(value: LogBuffer): LogBuffer = value.copy(unknownFields = okio.ByteString.EMPTY)
}

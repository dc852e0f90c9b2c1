/*
 * Converts CrashDetail values to and from protobuf bytes with Wire. A message holds two bytes
 * fields, breadcrumbs at tag 1 and logs at tag 2, plus any unknown fields. decode fills local
 * defaults, replaces them as tags arrive and builds one CrashDetail at the end. Both encode
 * methods and encodedSize use the same empty-field test, so the size reported matches the bytes
 * either writer produces. redact keeps both payloads and drops only unknownFields.
 */
package unnamed

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter

import okio.ByteString

/**
 * Proto adapter for [CrashDetail] messages.
 */
class CrashDetailAdapter(
    fieldEncoding: com.squareup.wire.FieldEncoding,
    type: kotlin.reflect.KClass<*>?,
    syntax: com.squareup.wire.Syntax,
    identity: Any?,
) : ProtoAdapter<CrashDetail>(fieldEncoding, type, null, syntax, identity as CrashDetail?) {
    /**
     * Reads until tag -1. A repeated tag 1 or 2 overwrites the earlier value, so the last one
     * wins. A field that never appears keeps ByteString.EMPTY.
     */
    override fun decode(reader: ProtoReader): unnamed.CrashDetail {
        var breadcrumbs: ByteString = ByteString.EMPTY
        var logs: ByteString = ByteString.EMPTY
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            when (tag) {
                -1 -> break
                1 -> breadcrumbs = ProtoAdapter.BYTES.decode(reader)!!
                2 -> logs = ProtoAdapter.BYTES.decode(reader)!!
                else -> reader.readUnknownField(tag)
            }
        }
        // Unknown tags passed to readUnknownField in the loop are gathered here and kept on the
        // message, so encoding it again writes them back out.
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return CrashDetail(
            breadcrumbs = breadcrumbs,
            logs = logs,
            unknownFields = unknownFields
        )
    }

    override fun encode(writer: ProtoWriter, value: unnamed.CrashDetail) {
        // A field equal to ByteString.EMPTY is not written, so when read back it matches a message
        // where the field was absent.
        if (value.breadcrumbs != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(
            writer, 1,
            value.breadcrumbs
        )
        if (value.logs != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(
            writer, 2,
            value.logs
        )
        writer.writeBytes(value.unknownFields())
    }

    /**
     * ReverseProtoWriter fills its output from the end, so unknown fields are written first and
     * then tags 2 and 1; the finished bytes come out in the same order as the forward encode
     * above.
     */
    override fun encode(writer: ReverseProtoWriter, value: unnamed.CrashDetail) {
        writer.writeBytes(value.unknownFields())
        if (value.logs != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(
            writer, 2,
            value.logs
        )
        if (value.breadcrumbs != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(
            writer, 1,
            value.breadcrumbs
        )
    }

    override fun encodedSize(value: unnamed.CrashDetail): Int {
        var size = value.unknownFields().size
        // Example: 200 bytes of breadcrumbs cost 1 tag byte, 2 length bytes (200 needs two varint
        // bytes) and the 200 payload bytes, 203 in all.
        if (value.breadcrumbs != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(
            1, value.breadcrumbs
        )
        if (value.logs != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(
            2, value.logs
        )
        return size
    }

  override fun redact(value: CrashDetail): CrashDetail = value.copy(unknownFields = okio.ByteString.EMPTY)
}

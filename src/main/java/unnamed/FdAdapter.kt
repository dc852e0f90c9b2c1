/*
 * Maps FD messages to and from protobuf bytes with Wire. A message holds an int32 at tag 1,
 * strings at tags 2 and 3 and a uint64 at tag 4, plus unknown fields. decode starts each field at
 * its zero value and lets a later occurrence of a tag replace an earlier one. Both encoders and
 * encodedSize skip any field equal to its zero value, so a message with fd 0, empty strings and
 * inode 0 encodes to its unknown fields alone. redact returns a copy with unknownFields cleared
 * and the four values kept.
 */
package unnamed

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter

/**
 * Proto adapter for [FD] messages.
 */
class FdAdapter(
    fieldEncoding: com.squareup.wire.FieldEncoding,
    type: kotlin.reflect.KClass<*>?,
    syntax: com.squareup.wire.Syntax,
    identity: Any?,
) : ProtoAdapter<FD>(fieldEncoding, type, null, syntax, identity as FD?) {
    override fun decode(reader: ProtoReader): unnamed.FD {
        var fd: Int = 0
        var path: String = ""
        var link: String = ""
        var inode: Long = 0L
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            when (tag) {
                -1 -> break
                1 -> fd = ProtoAdapter.INT32.decode(reader)!!
                2 -> path = ProtoAdapter.STRING.decode(reader)!!
                3 -> link = ProtoAdapter.STRING.decode(reader)!!
                // UINT64 lands in a signed Long, so an inode at or above 2^63 reads back as a
                // negative number; encoding writes the same 64 bits, so the round trip still
                // holds.
                4 -> inode = ProtoAdapter.UINT64.decode(reader)!!
                else -> reader.readUnknownField(tag)
            }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return FD(
            fd = fd,
            path = path,
            link = link,
            inode = inode,
            unknownFields = unknownFields
        )
    }

    override fun encode(writer: ProtoWriter, value: unnamed.FD) {
        // A negative fd is written as a sign-extended varint: -1 takes 10 bytes plus the tag byte,
        // 11 in all.
        if (value.fd != 0) ProtoAdapter.INT32.encodeWithTag(
            writer, 1,
            value.fd
        )
        if (value.path != "") ProtoAdapter.STRING.encodeWithTag(
            writer, 2,
            value.path
        )
        if (value.link != "") ProtoAdapter.STRING.encodeWithTag(
            writer, 3,
            value.link
        )
        if (value.inode != 0L) ProtoAdapter.UINT64.encodeWithTag(
            writer, 4,
            value.inode
        )
        writer.writeBytes(value.unknownFields())
    }

    /**
     * Tags are written in descending order after the unknown fields because ReverseProtoWriter
     * builds from the end; the finished bytes read in ascending tag order.
     */
    override fun encode(writer: ReverseProtoWriter, value: unnamed.FD) {
        writer.writeBytes(value.unknownFields())
        if (value.inode != 0L) ProtoAdapter.UINT64.encodeWithTag(
            writer, 4,
            value.inode
        )
        if (value.link != "") ProtoAdapter.STRING.encodeWithTag(
            writer, 3,
            value.link
        )
        if (value.path != "") ProtoAdapter.STRING.encodeWithTag(
            writer, 2,
            value.path
        )
        if (value.fd != 0) ProtoAdapter.INT32.encodeWithTag(
            writer, 1,
            value.fd
        )
    }

    override fun encodedSize(value: unnamed.FD): Int {
        var size = value.unknownFields().size
        if (value.fd != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(
            1, value.fd
        )
        // Example: path "abc" adds 1 tag byte, 1 length byte and 3 UTF-8 bytes, 5 in total.
        if (value.path != "") size += ProtoAdapter.STRING.encodedSizeWithTag(
            2, value.path
        )
        if (value.link != "") size += ProtoAdapter.STRING.encodedSizeWithTag(
            3, value.link
        )
        if (value.inode != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(
            4, value.inode
        )
        return size
    }

  override fun redact(value: FD): FD = value.copy(unknownFields = okio.ByteString.EMPTY)
}

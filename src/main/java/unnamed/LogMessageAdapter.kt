/*
 * Converts LogMessage values to and from the protobuf wire format using Wire's ProtoAdapter. It
 * handles six known fields under tags 1 to 6, plus any unknown fields. decode starts each local at
 * a default, overwrites it as tags arrive, and builds the message when nextTag returns -1. Both
 * encode functions and encodedSize skip a field that equals its default, and they use the same
 * conditions so the computed size matches the bytes written. Unknown fields collected by decode
 * are carried on the message and written back after the known fields.
 */
package unnamed

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import okio.ByteString
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.ProtoWriter
import kotlin.reflect.KClass

class LogMessageAdapter(encoding: FieldEncoding, type: KClass<*>, syntax: Syntax, identity: Any?) : ProtoAdapter<Any>(encoding, type, null, syntax, identity) {
  override fun decode(reader: ProtoReader): Any {
    val unknownFields: ByteString
    // Each local starts at the proto3 default ("" or 0), so a field absent from the input decodes
    // to that default. The casts in the constructor call at the end restore the concrete types.
    var tag: Any? = ""
    var pid: Any? = 0
    var tid: Any? = 0
    var priority: Any? = 0
    var message: Any? = ""
    var source: Any? = ""
    // The token from beginMessage must be passed to endMessageAndGetUnknownFields once the loop
    // ends. That pairing returns the bytes of every tag that was passed to readUnknownField.
    val token = reader.beginMessage()
    while (true) {
      when (val nextTag = reader.nextTag()) {
        -1 -> break
        // If a tag appears more than once, the later value overwrites the earlier one.
        1 -> tag = ProtoAdapter.STRING.decode(reader)
        // The UINT32 result is cast through Number to Int; tid and priority below are handled the
        // same way.
        2 -> pid = (ProtoAdapter.UINT32.decode(reader) as Number).toInt()
        3 -> tid = (ProtoAdapter.UINT32.decode(reader) as Number).toInt()
        4 -> priority = (ProtoAdapter.UINT32.decode(reader) as Number).toInt()
        5 -> message = ProtoAdapter.STRING.decode(reader)
        6 -> source = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(nextTag)
      }
    }
    unknownFields = reader.endMessageAndGetUnknownFields(token)
    return LogMessage(
      tag as String,
      pid as Int,
      tid as Int,
      priority as Int,
      message as String,
      source as String,
      unknownFields,
    )
  }

  override fun encode(writer: ProtoWriter, value: Any) {
    val message = value as LogMessage
    // A field equal to its default writes nothing. For example, a message holding only tag "main"
    // encodes to 6 bytes: 1 key byte, 1 length byte and the 4 characters.
    if (message.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, message.tag)
    if (message.pid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, message.pid)
    if (message.tid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, message.tid)
    if (message.priority != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, message.priority)
    if (message.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, message.message)
    if (message.source != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, message.source)
    // Unknown fields go after field 6, which is why the reverse encoder writes them first.
    writer.writeBytes(message.unknownFields())
  }

  /**
   * This must produce the same byte sequence as the forward encode above. A field added there
   * needs its mirror call here, in the reversed position.
   */
  override fun encode(writer: ReverseProtoWriter, value: Any) {
    val message = value as LogMessage
    // The reverse writer takes fields from last to first.
    writer.writeBytes(message.unknownFields())
    if (message.source != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, message.source)
    if (message.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, message.message)
    if (message.priority != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, message.priority)
    if (message.tid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, message.tid)
    if (message.pid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, message.pid)
    if (message.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, message.tag)
  }

  /**
   * The result must agree with what encode writes. It starts from the unknown-field bytes and adds
   * the tagged size of each non-default field. For example, pid 1234 adds 3 bytes: 1 key byte and
   * 2 varint bytes, since 128 ≤ 1234 < 16384.
   */
  override fun encodedSize(value: Any): Int {
    val message = value as LogMessage
    var size = message.unknownFields().size
    if (message.tag != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, message.tag)
    if (message.pid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, message.pid)
    if (message.tid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, message.tid)
    if (message.priority != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, message.priority)
    if (message.message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, message.message)
    if (message.source != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, message.source)
    return size
  }

  /**
   * The copy keeps every known field and drops only the unknown-field bytes.
   */
  override fun redact(value: Any): Any = (value as LogMessage).copy(unknownFields = okio.ByteString.EMPTY)
}

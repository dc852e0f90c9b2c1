/*
 * Converts Register values to and from protobuf: a name string (tag 1) and an unsigned 64-bit
 * value (tag 2), plus unknown fields. decode defaults them to "" and 0. Both encoders and
 * encodedSize omit those defaults using the same checks, and redact returns a copy without unknown
 * fields.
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

class RegisterAdapter(encoding: FieldEncoding, type: KClass<*>, syntax: Syntax, identity: Any?) : ProtoAdapter<Any>(encoding, type, null, syntax, identity) {
  override fun decode(reader: ProtoReader): Any {
    val unknownFields: ByteString
    var name: Any? = ""
    // The uint64 is held in a signed Long, so values at or above 2^63 appear negative. A value of
    // 0 is never written, so a zero register and a missing tag decode alike.
    var value: Any? = 0L
    val token = reader.beginMessage()
    while (true) {
      when (val nextTag = reader.nextTag()) {
        -1 -> break
        1 -> name = ProtoAdapter.STRING.decode(reader)
        // If tag 2 repeats, the last value decoded is kept.
        2 -> value = (ProtoAdapter.UINT64.decode(reader) as Number).toLong()
        else -> reader.readUnknownField(nextTag)
      }
    }
    unknownFields = reader.endMessageAndGetUnknownFields(token)
    return Register(
      name as String,
      value as Long,
      unknownFields,
    )
  }

  override fun encode(writer: ProtoWriter, value: Any) {
    val message = value as Register
    if (message.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, message.name)
    // For example, name "x0" with value 5 encodes to 4 + 2 = 6 bytes: key, length and two
    // characters, then key and the varint 5.
    if (message.value != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 2, message.value)
    writer.writeBytes(message.unknownFields())
  }

  override fun encode(writer: ReverseProtoWriter, value: Any) {
    val message = value as Register
    // The reverse writer takes fields from last to first.
    writer.writeBytes(message.unknownFields())
    // The calls run in the reverse of the forward order so that the finished bytes match it.
    if (message.value != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 2, message.value)
    if (message.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, message.name)
  }

  override fun encodedSize(value: Any): Int {
    val message = value as Register
    var size = message.unknownFields().size
    if (message.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, message.name)
    // The result must equal what encode writes. For the example above, it returns 6 plus the
    // unknown-field bytes.
    if (message.value != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, message.value)
    return size
  }

  /**
   * The copy keeps name and value and drops only the unknown-field bytes.
   */
  override fun redact(value: Any): Any = (value as Register).copy(unknownFields = okio.ByteString.EMPTY)
}

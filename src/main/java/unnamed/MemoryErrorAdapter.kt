/*
 * Converts MemoryError values to and from protobuf: a Tool enum (tag 1), a Type enum (tag 2) and a
 * nested HeapObject (tag 3), plus unknown fields. decode starts the enums at their defaults and
 * heap_object at null. The encoders and encodedSize omit an enum that equals its default. They
 * pass heap_object to HeapObject.ADAPTER every time, using the same conditions in each place so
 * the size and the written bytes agree.
 */
package unnamed

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.Syntax
import okio.ByteString
import pb.ProtoAdapter
import pb.ProtoReader
import pb.ReverseProtoWriter
import proto.ProtoWriter
import kotlin.reflect.KClass

class MemoryErrorAdapter(encoding: FieldEncoding, type: KClass<*>, syntax: Syntax, identity: Any?) : ProtoAdapter<Any>(encoding, type, syntax, identity) {
  override fun decode(reader: ProtoReader): Any {
    val unknownFields: ByteString
    // GWP_ASAN and UNKNOWN act as "absent": decode falls back to them and encode omits them. So a
    // tool of GWP_ASAN round-trips through zero bytes.
    var tool: Any? = MemoryError.Tool.GWP_ASAN
    var type: Any? = MemoryError.Type.UNKNOWN
    var heap_object: Any? = null
    val token = reader.beginMessage()
    while (true) {
      when (val nextTag = reader.nextTag()) {
        -1 -> break
        // Enum values this build does not know are kept as unknown fields.
        1 -> try {
          tool = MemoryError.Tool.ADAPTER.decode(reader)
        } catch (e: EnumConstantNotFoundException) {
          // tool keeps its default, and the raw number is stored as a varint under the same tag in
          // the reader's unknown-field buffer. Re-encoding then writes it back through
          // unknownFields. For example, an unrecognized tool number 9 leaves tool at GWP_ASAN,
          // while the pair (tag 1, 9) is preserved.
          reader.addUnknownField(
            nextTag,
            FieldEncoding.VARINT, e.value.toLong(),
          )
        }
        2 -> try {
          type = MemoryError.Type.ADAPTER.decode(reader)
        } catch (e: EnumConstantNotFoundException) {
          // The same applies to type: it stays UNKNOWN, and the unrecognized number is kept for
          // re-encoding.
          reader.addUnknownField(
            nextTag,
            FieldEncoding.VARINT, e.value.toLong(),
          )
        }
        // If tag 3 appears more than once, the later decoded HeapObject replaces the earlier one.
        3 -> heap_object = HeapObject.ADAPTER.decode(reader)
        else -> reader.readUnknownField(nextTag)
      }
    }
    unknownFields = reader.endMessageAndGetUnknownFields(token)
    return MemoryError(
      tool as MemoryError.Tool,
      type as MemoryError.Type,
      heap_object as HeapObject?,
      unknownFields,
    )
  }

  override fun encode(writer: ProtoWriter, value: Any) {
    val message = value as MemoryError
    if (message.tool != MemoryError.Tool.GWP_ASAN) MemoryError.Tool.ADAPTER.encodeWithTag(
      writer,
      1, message.tool,
    )
    if (message.type != MemoryError.Type.UNKNOWN) MemoryError.Type.ADAPTER.encodeWithTag(
      writer,
      2, message.type,
    )
    // heap_object is passed even when it is null; HeapObject.ADAPTER decides what is written.
    HeapObject.ADAPTER.encodeWithTag(writer, 3, message.heap_object)
    writer.writeBytes(message.unknownFields())
  }

  override fun encode(writer: ReverseProtoWriter, value: Any) {
    val message = value as MemoryError
    // The reverse writer takes fields from last to first.
    writer.writeBytes(message.unknownFields())
    HeapObject.ADAPTER.encodeWithTag(writer, 3, message.heap_object)
    if (message.type != MemoryError.Type.UNKNOWN) MemoryError.Type.ADAPTER.encodeWithTag(
      writer,
      2, message.type,
    )
    if (message.tool != MemoryError.Tool.GWP_ASAN) MemoryError.Tool.ADAPTER.encodeWithTag(
      writer,
      1, message.tool,
    )
  }

  override fun encodedSize(value: Any): Int {
    val message = value as MemoryError
    var size = message.unknownFields().size
    if (message.tool != MemoryError.Tool.GWP_ASAN) size += MemoryError.Tool.ADAPTER.encodedSizeWithTag(
      1, message.tool,
    )
    if (message.type != MemoryError.Type.UNKNOWN) size += MemoryError.Type.ADAPTER.encodedSizeWithTag(
      2, message.type,
    )
    // This is added unconditionally, in line with both encode functions.
    size += HeapObject.ADAPTER.encodedSizeWithTag(3, message.heap_object)
    return size
  }
}

/*
 * Converts a StackHistoryBuffer to and from the wire form; it holds a Long id under tag 1 and a
 * list of StackHistoryBufferEntry values under tag 2. decode gathers entries in arrival order, and
 * the two encode overrides write the same two fields in mirrored order. encodedSize counts the
 * same fields, and all three leave out an id of 0.
 */
package unnamed

import app.codec.TypedDelegate
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import pb.ProtoAdapter
import pb.ProtoReader
import pb.ReverseProtoWriter
import kotlin.reflect.KClass

class StackHistoryBufferAdapter
constructor(
  encoding: FieldEncoding,
  type: KClass<*>,
  syntax: Syntax,
  identity: Any?
) : ProtoAdapter<StackHistoryBuffer>(
  encoding,
  type,
  syntax,
  identity
) {
  override fun decode(reader: ProtoReader): StackHistoryBuffer {
    var id = 0L
    val entries = mutableListOf<StackHistoryBufferEntry>()
    val token = reader.d()
    while (true) {
      when (val tag = reader.g()) {
        -1 -> break
        1 -> id = ProtoAdapter.k.decode(reader) as Long
        // Each tag 2 record is decoded on its own and appended, so entries keep the order they had
        // on the wire.
        2 -> entries.add(StackHistoryBufferEntry.ADAPTER.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    val unknownFields = reader.e(
        token
    )
    return StackHistoryBuffer(id, entries, unknownFields)
  }

  override fun encode(writer: TypedDelegate, value: StackHistoryBuffer) {
    if (value.id != 0L) ProtoAdapter.k.encodeWithTag(writer, 1, value.id)
    StackHistoryBufferEntry.ADAPTER.a().encodeWithTag(writer, 2, value.entries)
    writer.writeByteString(value.a())
  }

  // Writes the fields in reverse order.
  override fun encode(writer: ReverseProtoWriter, value: StackHistoryBuffer) {
    writer.writeBytes(value.a())
    StackHistoryBufferEntry.ADAPTER.a().encodeWithTag(writer, 2, value.entries)
    if (value.id != 0L) ProtoAdapter.k.encodeWithTag(writer, 1, value.id)
  }

  override fun encodedSize(value: StackHistoryBuffer): Int {
    var size = value.a().e()
    if (value.id != 0L) size += ProtoAdapter.k.encodedSizeWithTag(1, value.id)
    size += StackHistoryBufferEntry.ADAPTER.a().encodedSizeWithTag(2, value.entries)
    return size
  }
}

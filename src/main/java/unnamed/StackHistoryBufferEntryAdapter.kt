/*
 * Converts a StackHistoryBufferEntry to and from the wire form; it holds an optional
 * BacktraceFrame and two Long values. decode reads tags 1 to 3 into locals and builds the entry.
 * Both encode overrides and encodedSize skip a null frame and zero Long fields, so absent values
 * and default values read back the same.
 */
package unnamed

import app.codec.TypedDelegate
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import pb.ProtoAdapter
import pb.ProtoReader
import pb.ReverseProtoWriter
import kotlin.reflect.KClass

class StackHistoryBufferEntryAdapter
constructor(
  encoding: FieldEncoding,
  type: KClass<*>,
  syntax: Syntax,
  identity: Any?
) : ProtoAdapter<StackHistoryBufferEntry>(
  encoding,
  type,
  syntax,
  identity
) {
  override fun decode(reader: ProtoReader): StackHistoryBufferEntry {
    var frame: BacktraceFrame? = null
    var framePointer = 0L
    var entryTag = 0L
    val token = reader.d()
    while (true) {
      when (val tag = reader.g()) {
        -1 -> break
        // A second tag 1 record replaces the frame decoded earlier instead of merging with it.
        1 -> frame = BacktraceFrame.ADAPTER.decode(reader) as BacktraceFrame
        2 -> framePointer = ProtoAdapter.k.decode(reader) as Long
        // Tag 3 fills the third constructor argument, which encode and encodedSize read back as
        // value.tag.
        3 -> entryTag = ProtoAdapter.k.decode(reader) as Long
        else -> reader.readUnknownField(tag)
      }
    }
    val unknownFields = reader.e(
        token
    )
    return StackHistoryBufferEntry(frame, framePointer, entryTag, unknownFields)
  }

  override fun encode(writer: TypedDelegate, value: StackHistoryBufferEntry) {
    if (value.frame != null) BacktraceFrame.ADAPTER.encodeWithTag(writer, 1, value.frame)
    if (value.framePointer != 0L) ProtoAdapter.k.encodeWithTag(writer, 2, value.framePointer)
    if (value.tag != 0L) ProtoAdapter.k.encodeWithTag(writer, 3, value.tag)
    writer.writeByteString(value.a())
  }

  // Writes the fields in reverse order.
  override fun encode(writer: ReverseProtoWriter, value: StackHistoryBufferEntry) {
    writer.writeBytes(value.a())
    if (value.tag != 0L) ProtoAdapter.k.encodeWithTag(writer, 3, value.tag)
    if (value.framePointer != 0L) ProtoAdapter.k.encodeWithTag(writer, 2, value.framePointer)
    if (value.frame != null) BacktraceFrame.ADAPTER.encodeWithTag(writer, 1, value.frame)
  }

  override fun encodedSize(value: StackHistoryBufferEntry): Int {
    var size = value.a().e()
    if (value.frame != null) size += BacktraceFrame.ADAPTER.encodedSizeWithTag(1, value.frame)
    if (value.framePointer != 0L) size += ProtoAdapter.k.encodedSizeWithTag(2, value.framePointer)
    if (value.tag != 0L) size += ProtoAdapter.k.encodedSizeWithTag(3, value.tag)
    return size
  }
}

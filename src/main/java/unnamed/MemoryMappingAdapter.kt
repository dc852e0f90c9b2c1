/*
 * Converts MemoryMapping values to and from protobuf. It covers three unsigned 64-bit numbers
 * (start, end, offset), three flags, a path, a build id string and a size under tags 1 to 9, plus
 * unknown fields. decode sets each local to its default, overwrites it per tag, and builds the
 * mapping once nextTag returns -1. The two encoders and encodedSize skip zeros, false flags and
 * empty strings under the same conditions, so the size matches the bytes written. The forward
 * writer places unknown fields after tag 9.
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

class MemoryMappingAdapter(encoding: FieldEncoding, type: KClass<*>, syntax: Syntax, identity: Any?) : ProtoAdapter<Any>(encoding, type, null, syntax, identity) {
  override fun decode(reader: ProtoReader): Any {
    val unknownFields: ByteString
    // The uint64 fields are held in signed Longs, so a value at or above 2^63 reads as negative.
    // The != 0L checks still hold for such values, but ordering start against end requires
    // unsigned comparison.
    var start: Any? = 0L
    var end: Any? = 0L
    var offset: Any? = 0L
    // Flags default to false and are written only when true, so a false flag and a missing tag
    // decode alike.
    var readable: Any? = false
    var writable: Any? = false
    var executable: Any? = false
    var path: Any? = ""
    // Here buildId is a string, with "" as its default.
    var buildId: Any? = ""
    var size: Any? = 0L
    val token = reader.beginMessage()
    while (true) {
      when (val nextTag = reader.nextTag()) {
        -1 -> break
        // The decoded number is cast through Number to Long. If a tag repeats, the last value
        // wins.
        1 -> start = (ProtoAdapter.UINT64.decode(reader) as Number).toLong()
        2 -> end = (ProtoAdapter.UINT64.decode(reader) as Number).toLong()
        3 -> offset = (ProtoAdapter.UINT64.decode(reader) as Number).toLong()
        4 -> readable = ProtoAdapter.BOOL.decode(reader)
        5 -> writable = ProtoAdapter.BOOL.decode(reader)
        6 -> executable = ProtoAdapter.BOOL.decode(reader)
        7 -> path = ProtoAdapter.STRING.decode(reader)
        8 -> buildId = ProtoAdapter.STRING.decode(reader)
        9 -> size = (ProtoAdapter.UINT64.decode(reader) as Number).toLong()
        else -> reader.readUnknownField(nextTag)
      }
    }
    // This ends the message begun by beginMessage, using the same token. It returns the bytes of
    // every tag that went through readUnknownField.
    unknownFields = reader.endMessageAndGetUnknownFields(token)
    return MemoryMapping(
      start as Long,
      end as Long,
      offset as Long,
      readable as Boolean,
      writable as Boolean,
      executable as Boolean,
      path as String,
      buildId as String,
      size as Long,
      unknownFields,
    )
  }

  override fun encode(writer: ProtoWriter, value: Any) {
    val message = value as MemoryMapping
    // For example, start 4096 writes 3 bytes: the key 8 (field 1, varint) in 1 byte, and 4096 as a
    // 2-byte varint.
    if (message.start != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, message.start)
    if (message.end != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 2, message.end)
    if (message.offset != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 3, message.offset)
    // When true, this writes 2 bytes: the key and the value 1.
    if (message.readable) ProtoAdapter.BOOL.encodeWithTag(writer, 4, message.readable)
    if (message.writable) ProtoAdapter.BOOL.encodeWithTag(writer, 5, message.writable)
    if (message.executable) ProtoAdapter.BOOL.encodeWithTag(writer, 6, message.executable)
    if (message.path != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, message.path)
    if (message.buildId != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, message.buildId)
    if (message.size != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 9, message.size)
    // Unknown fields follow tag 9, which is why the reverse encoder writes them first.
    writer.writeBytes(message.unknownFields())
  }

  /**
   * This must yield the same bytes as the forward encode, so a new field needs a matching call in
   * the mirrored position.
   */
  override fun encode(writer: ReverseProtoWriter, value: Any) {
    val message = value as MemoryMapping
    // The reverse writer takes fields from last to first.
    writer.writeBytes(message.unknownFields())
    if (message.size != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 9, message.size)
    if (message.buildId != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, message.buildId)
    if (message.path != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, message.path)
    if (message.executable) ProtoAdapter.BOOL.encodeWithTag(writer, 6, message.executable)
    if (message.writable) ProtoAdapter.BOOL.encodeWithTag(writer, 5, message.writable)
    if (message.readable) ProtoAdapter.BOOL.encodeWithTag(writer, 4, message.readable)
    if (message.offset != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 3, message.offset)
    if (message.end != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 2, message.end)
    if (message.start != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, message.start)
  }

  override fun encodedSize(value: Any): Int {
    val message = value as MemoryMapping
    var size = message.unknownFields().size
    // Each addition mirrors the matching encode condition. With only start 4096 and readable true,
    // the total is 3 + 2 = 5 plus the unknown-field bytes.
    if (message.start != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, message.start)
    if (message.end != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, message.end)
    if (message.offset != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, message.offset)
    if (message.readable) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, message.readable)
    if (message.writable) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, message.writable)
    if (message.executable) size += ProtoAdapter.BOOL.encodedSizeWithTag(6, message.executable)
    if (message.path != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, message.path)
    if (message.buildId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, message.buildId)
    if (message.size != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(9, message.size)
    return size
  }

  /**
   * Only the unknown fields are cleared; start, end, path and the rest are kept.
   */
  override fun redact(value: Any): Any = (value as MemoryMapping).copy(unknownFields = okio.ByteString.EMPTY)
}

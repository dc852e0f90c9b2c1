/*
 * Converts MemoryDump values to and from protobuf using adapter types from the pb and proto
 * packages. It covers name, label, address, build id and a nested ArmMTEMetadata message under
 * tags 1, 2, 3, 4 and 6, plus unknown fields. decode starts each field at its default and builds
 * the dump at the end of input. Both encode functions and encodedSize share the same
 * skip-if-default checks, except for metadata, which is always passed to ArmMTEMetadata.ADAPTER.
 */
package unnamed

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import okio.ByteString
import pb.ProtoAdapter
import pb.ProtoReader
import pb.ReverseProtoWriter
import proto.ProtoWriter
import kotlin.reflect.KClass

class MemoryDumpAdapter(encoding: FieldEncoding, type: KClass<*>, syntax: Syntax, identity: Any?) : ProtoAdapter<Any>(encoding, type, syntax, identity) {
  override fun decode(reader: ProtoReader): Any {
    val unknownFields: ByteString
    var name: Any? = ""
    var address: Any? = 0L
    // metadata starts as null, so a dump without tag 6 decodes with null metadata; the final cast
    // is to the nullable type.
    var metadata: Any? = null
    var buildId: Any? = ByteString.EMPTY
    var label: Any? = ""
    val token = reader.beginMessage()
    while (true) {
      when (val nextTag = reader.nextTag()) {
        -1 -> break
        1 -> name = ProtoAdapter.STRING.decode(reader)
        2 -> label = ProtoAdapter.STRING.decode(reader)
        3 -> address = (ProtoAdapter.k.decode(reader) as Number).toLong()
        4 -> buildId = ProtoAdapter.BYTES.decode(reader)
        // Tag 5 has no branch here, so it falls through to readUnknownField and is kept only
        // inside unknownFields.
        6 -> metadata = ArmMTEMetadata.ADAPTER.decode(reader)
        else -> reader.readUnknownField(nextTag)
      }
    }
    // The token must be the one returned by beginMessage above. The returned bytes include every
    // tag the loop skipped, tag 5 among them.
    unknownFields = reader.endMessageAndGetUnknownFields(token)
    return MemoryDump(
      name as String,
      label as String,
      address as Long,
      buildId as ByteString,
      metadata as ArmMTEMetadata?,
      unknownFields,
    )
  }

  override fun encode(writer: ProtoWriter, value: Any) {
    val message = value as MemoryDump
    if (message.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, message.name)
    if (message.label != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, message.label)
    if (message.address != 0L) ProtoAdapter.k.encodeWithTag(writer, 3, message.address)
    // okio ByteString compares by content, so any zero-length build id is skipped, not only the
    // EMPTY instance.
    if (message.buildId != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 4, message.buildId)
    // There is no default check here. Whatever metadata holds, null included, goes to
    // ArmMTEMetadata.ADAPTER, which decides what gets written.
    ArmMTEMetadata.ADAPTER.encodeWithTag(writer, 6, message.metadata)
    writer.writeBytes(message.unknownFields())
  }

  override fun encode(writer: ReverseProtoWriter, value: Any) {
    val message = value as MemoryDump
    // The reverse writer takes fields from last to first.
    writer.writeBytes(message.unknownFields())
    ArmMTEMetadata.ADAPTER.encodeWithTag(writer, 6, message.metadata)
    if (message.buildId != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 4, message.buildId)
    if (message.address != 0L) ProtoAdapter.k.encodeWithTag(writer, 3, message.address)
    if (message.label != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, message.label)
    if (message.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, message.name)
  }

  override fun encodedSize(value: Any): Int {
    val message = value as MemoryDump
    var size = message.unknownFields().size
    if (message.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, message.name)
    if (message.label != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, message.label)
    if (message.address != 0L) size += ProtoAdapter.k.encodedSizeWithTag(3, message.address)
    if (message.buildId != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(4, message.buildId)
    // This is added unconditionally, in line with the encode calls, so the size agrees with the
    // bytes written.
    size += ArmMTEMetadata.ADAPTER.encodedSizeWithTag(6, message.metadata)
    return size
  }
}

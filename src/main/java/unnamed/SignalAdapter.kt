/*
 * Converts a Signal message to and from the protobuf wire form through a ProtoAdapter subclass.
 * decode reads tagged fields from a ProtoReader into locals and then builds one Signal. The two
 * encode overrides write the same ten fields: one writes through a TypedDelegate in ascending tag
 * order, and one writes through a ReverseProtoWriter in descending order. encodedSize adds up what
 * encode writes. All four methods share one rule: a field holding 0, an empty string, false or
 * null is left off the wire, and decode starts each local at that same value, so an absent field
 * and a default field read back alike.
 */
package unnamed

import app.codec.TypedDelegate
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import pb.ProtoAdapter
import pb.ProtoReader
import pb.ReverseProtoWriter
import kotlin.reflect.KClass

class SignalAdapter
constructor(
  encoding: FieldEncoding,
  type: KClass<*>,
  syntax: Syntax,
  identity: Any?
) : ProtoAdapter<Signal>(
  encoding,
  type,
  syntax,
  identity
) {
  // Reads tags until reader.g() returns -1, and each known tag overwrites its local: if tag 1
  // arrives twice, first 3 then 5, number ends as 5. Tags outside 1 to 10 go to readUnknownField.
  override fun decode(reader: ProtoReader): Signal {
    var number = 0
    var name = ""
    var code = 0
    var codeName = ""
    var hasSender = false
    var senderUid = 0
    var senderPid = 0
    var hasFaultAddress = false
    var faultAddress = 0L
    var faultMemoryDump: MemoryDump? = null
    // The token from reader.d() is taken before the loop and handed to reader.e() after it, so
    // keep that pairing when editing the loop.
    val token = reader.d()
    while (true) {
      when (val tag = reader.g()) {
        -1 -> break
        // Each `as` cast throws ClassCastException if the adapter's result does not fit the
        // local's type, so a field's adapter must match its Kotlin type.
        1 -> number = ProtoAdapter.g.decode(reader) as Int
        2 -> name = ProtoAdapter.STRING.decode(reader) as String
        3 -> code = ProtoAdapter.g.decode(reader) as Int
        4 -> codeName = ProtoAdapter.STRING.decode(reader) as String
        5 -> hasSender = ProtoAdapter.BOOL.decode(reader) as Boolean
        6 -> senderUid = ProtoAdapter.g.decode(reader) as Int
        7 -> senderPid = ProtoAdapter.g.decode(reader) as Int
        8 -> hasFaultAddress = ProtoAdapter.BOOL.decode(reader) as Boolean
        9 -> faultAddress = ProtoAdapter.k.decode(reader) as Long
        10 -> faultMemoryDump = MemoryDump.ADAPTER.decode(reader) as MemoryDump
        else -> reader.readUnknownField(tag)
      }
    }
    val unknownFields = reader.e(
        token
    )
    return Signal(number, name, code, codeName, hasSender, senderUid, senderPid, hasFaultAddress, faultAddress, faultMemoryDump, unknownFields)
  }

  // Writes tags 1 to 10 under the same default checks as encodedSize. A Signal with hasSender true
  // and senderUid 0 writes tag 5 but not tag 6, and it decodes back with senderUid 0.
  override fun encode(writer: TypedDelegate, value: Signal) {
    if (value.number != 0) ProtoAdapter.g.encodeWithTag(writer, 1, value.number)
    if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
    if (value.code != 0) ProtoAdapter.g.encodeWithTag(writer, 3, value.code)
    if (value.codeName != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.codeName)
    if (value.hasSender) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.hasSender)
    if (value.senderUid != 0) ProtoAdapter.g.encodeWithTag(writer, 6, value.senderUid)
    if (value.senderPid != 0) ProtoAdapter.g.encodeWithTag(writer, 7, value.senderPid)
    if (value.hasFaultAddress) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.hasFaultAddress)
    if (value.faultAddress != 0L) ProtoAdapter.k.encodeWithTag(writer, 9, value.faultAddress)
    if (value.faultMemoryDump != null) MemoryDump.ADAPTER.encodeWithTag(writer, 10, value.faultMemoryDump)
    // value.a() is written after every field, so its bytes follow tag 10 in the output.
    writer.writeByteString(value.a())
  }

  // Writes the fields in reverse order.
  override fun encode(writer: ReverseProtoWriter, value: Signal) {
    // Each step mirrors the TypedDelegate encode, with value.a() first and tag 1 last, so a new
    // field must go in at matching positions in both methods.
    writer.writeBytes(value.a())
    if (value.faultMemoryDump != null) MemoryDump.ADAPTER.encodeWithTag(writer, 10, value.faultMemoryDump)
    if (value.faultAddress != 0L) ProtoAdapter.k.encodeWithTag(writer, 9, value.faultAddress)
    if (value.hasFaultAddress) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.hasFaultAddress)
    if (value.senderPid != 0) ProtoAdapter.g.encodeWithTag(writer, 7, value.senderPid)
    if (value.senderUid != 0) ProtoAdapter.g.encodeWithTag(writer, 6, value.senderUid)
    if (value.hasSender) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.hasSender)
    if (value.codeName != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.codeName)
    if (value.code != 0) ProtoAdapter.g.encodeWithTag(writer, 3, value.code)
    if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
    if (value.number != 0) ProtoAdapter.g.encodeWithTag(writer, 1, value.number)
  }

  override fun encodedSize(value: Signal): Int {
    // Starts from value.a().e() and adds only the fields that pass encode's checks. If a check
    // differs between the two methods, the size no longer matches the bytes written.
    var size = value.a().e()
    if (value.number != 0) size += ProtoAdapter.g.encodedSizeWithTag(1, value.number)
    if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
    if (value.code != 0) size += ProtoAdapter.g.encodedSizeWithTag(3, value.code)
    if (value.codeName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.codeName)
    if (value.hasSender) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.hasSender)
    if (value.senderUid != 0) size += ProtoAdapter.g.encodedSizeWithTag(6, value.senderUid)
    if (value.senderPid != 0) size += ProtoAdapter.g.encodedSizeWithTag(7, value.senderPid)
    if (value.hasFaultAddress) size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.hasFaultAddress)
    if (value.faultAddress != 0L) size += ProtoAdapter.k.encodedSizeWithTag(9, value.faultAddress)
    if (value.faultMemoryDump != null) size += MemoryDump.ADAPTER.encodedSizeWithTag(10, value.faultMemoryDump)
    return size
  }
}

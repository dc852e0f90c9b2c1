/*
 * Converts a Thread message to and from the wire form; it holds an Int id, a name, two Long flag
 * fields and five repeated fields of registers, note strings, backtrace frames and memory dumps.
 * decode accepts tags 1 to 9 in any order, appends each repeated value to its list, and lets a
 * later scalar overwrite an earlier one. The TypedDelegate encode writes tags in the order 1, 2,
 * 3, 7, 9, 4, 5, 6, 8, and the reverse encode runs that exact sequence backwards. encodedSize adds
 * the same fields under the same zero and empty-string checks.
 */
package unnamed

import app.codec.TypedDelegate
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import pb.ProtoAdapter
import pb.ProtoReader
import pb.ReverseProtoWriter
import kotlin.reflect.KClass

class ThreadAdapter
constructor(
  encoding: FieldEncoding,
  type: KClass<*>,
  syntax: Syntax,
  identity: Any?
) : ProtoAdapter<Thread>(
  encoding,
  type,
  syntax,
  identity
) {
  // Locals start at 0, an empty string or an empty list, which is also what a Thread gets for any
  // tag missing from the input.
  override fun decode(reader: ProtoReader): Thread {
    var id = 0
    var name = ""
    var flags = 0L
    var extraFlags = 0L
    val registers = mutableListOf<Register>()
    val notes = mutableListOf<String>()
    val extraNotes = mutableListOf<String>()
    val backtrace = mutableListOf<BacktraceFrame>()
    val memoryDumps = mutableListOf<MemoryDump>()
    val token = reader.d()
    while (true) {
      when (val tag = reader.g()) {
        -1 -> break
        1 -> id = ProtoAdapter.g.decode(reader) as Int
        2 -> name = ProtoAdapter.STRING.decode(reader) as String
        3 -> registers.add(Register.ADAPTER.decode(reader) as Register)
        4 -> backtrace.add(BacktraceFrame.ADAPTER.decode(reader) as BacktraceFrame)
        5 -> memoryDumps.add(MemoryDump.ADAPTER.decode(reader) as MemoryDump)
        6 -> flags = ProtoAdapter.j_2.decode(reader) as Long
        // Tags 7 and 9 each carry one string per record, so three tag 7 records give a notes list
        // of three strings in wire order.
        7 -> notes.add(ProtoAdapter.STRING.decode(reader) as String)
        8 -> extraFlags = ProtoAdapter.j_2.decode(reader) as Long
        9 -> extraNotes.add(ProtoAdapter.STRING.decode(reader) as String)
        else -> reader.readUnknownField(tag)
      }
    }
    val unknownFields = reader.e(
        token
    )
    return Thread(id, name, registers, notes, extraNotes, backtrace, memoryDumps, flags, extraFlags, unknownFields)
  }

  // Repeated fields have no guard: each list is handed whole, with its tag, to the adapter from
  // a(), whatever its size.
  override fun encode(writer: TypedDelegate, value: Thread) {
    if (value.id != 0) ProtoAdapter.g.encodeWithTag(writer, 1, value.id)
    if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
    Register.ADAPTER.a().encodeWithTag(writer, 3, value.registers)
    ProtoAdapter.STRING.a().encodeWithTag(writer, 7, value.notes)
    ProtoAdapter.STRING.a().encodeWithTag(writer, 9, value.extraNotes)
    BacktraceFrame.ADAPTER.a().encodeWithTag(writer, 4, value.backtrace)
    MemoryDump.ADAPTER.a().encodeWithTag(writer, 5, value.memoryDumps)
    if (value.flags != 0L) ProtoAdapter.j_2.encodeWithTag(writer, 6, value.flags)
    if (value.extraFlags != 0L) ProtoAdapter.j_2.encodeWithTag(writer, 8, value.extraFlags)
    writer.writeByteString(value.a())
  }

  // Writes the fields in reverse order.
  override fun encode(writer: ReverseProtoWriter, value: Thread) {
    writer.writeBytes(value.a())
    if (value.extraFlags != 0L) ProtoAdapter.j_2.encodeWithTag(writer, 8, value.extraFlags)
    if (value.flags != 0L) ProtoAdapter.j_2.encodeWithTag(writer, 6, value.flags)
    MemoryDump.ADAPTER.a().encodeWithTag(writer, 5, value.memoryDumps)
    BacktraceFrame.ADAPTER.a().encodeWithTag(writer, 4, value.backtrace)
    ProtoAdapter.STRING.a().encodeWithTag(writer, 9, value.extraNotes)
    ProtoAdapter.STRING.a().encodeWithTag(writer, 7, value.notes)
    Register.ADAPTER.a().encodeWithTag(writer, 3, value.registers)
    if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
    if (value.id != 0) ProtoAdapter.g.encodeWithTag(writer, 1, value.id)
  }

  // Lists are always added, while id, name, flags and extraFlags are added only when not default,
  // which matches encode field for field.
  override fun encodedSize(value: Thread): Int {
    var size = value.a().e()
    if (value.id != 0) size += ProtoAdapter.g.encodedSizeWithTag(1, value.id)
    if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
    size += Register.ADAPTER.a().encodedSizeWithTag(3, value.registers)
    size += ProtoAdapter.STRING.a().encodedSizeWithTag(7, value.notes)
    size += ProtoAdapter.STRING.a().encodedSizeWithTag(9, value.extraNotes)
    size += BacktraceFrame.ADAPTER.a().encodedSizeWithTag(4, value.backtrace)
    size += MemoryDump.ADAPTER.a().encodedSizeWithTag(5, value.memoryDumps)
    if (value.flags != 0L) size += ProtoAdapter.j_2.encodedSizeWithTag(6, value.flags)
    if (value.extraFlags != 0L) size += ProtoAdapter.j_2.encodedSizeWithTag(8, value.extraFlags)
    return size
  }
}

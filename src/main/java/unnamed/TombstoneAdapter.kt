/*
 * Converts Tombstone values to and from protobuf under proto3 rules. b reads tags until it gets
 * -1. It overwrites scalar fields, appends repeated ones and merges the two map fields, then
 * builds one Tombstone. c and d write the same fields under the same skip-if-default checks, with
 * d using the exact reverse order of c, and g adds up the size of those same fields. Each default
 * that the writers skip matches the starting value in b, so an omitted field decodes back to the
 * value it had.
 */
package unnamed

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

/**
 * The constructor passes LENGTH_DELIMITED and PROTO_3, which is why the writers below leave out
 * zero, empty, false and null values instead of encoding them.
 */
class TombstoneAdapter(type: KClass<*>) : pb.i<Tombstone>(
    FieldEncoding.LENGTH_DELIMITED,
    type,
    Syntax.PROTO_3,
    null
) {
    /**
     * Both map adapters are built on first use and then shared by b, c, d and g, so every path
     * reads and writes fields 16 and 25 through the same instance.
     */
    val threadsAdapter = lazy { createThreadsAdapter() }
    val guestThreadsAdapter = lazy { createGuestThreadsAdapter() }

    /**
     * Tags may arrive in any order, since each branch only updates a local variable and the
     * Tombstone is built once after the loop.
     */
    override fun b(reader: pb.j): Tombstone {
        val token = reader.d()
        // These start values equal the defaults the writers check, so an ARM32 arch that c never
        // wrote decodes back to ARM32 here.
        var arch: Architecture = Architecture.ARM32
        var guest_arch: Architecture = Architecture.ARM32
        var revision = ""
        var buildFingerprint = ""
        var timestamp = ""
        var pid = 0
        var tid = 0
        var uid = 0
        var processName = ""
        // Repeated field 9 appends one string per occurrence, so three field-9 entries give a
        // three-element list in read order.
        var backtrace: MutableList<String> = mutableListOf()
        // This stays null when field 10 is absent, matching the writers, which skip a null signal.
        var signal: Signal? = null
        var reason = ""
        val crashDetails: MutableList<CrashDetail> = mutableListOf()
		val causes: MutableList<Cause> = mutableListOf()
        // Keyed by Int, so entries from separate field-16 records land in one map.
        val threads: MutableMap<Int, Thread> = mutableMapOf()
        val guestThreads: MutableMap<Int, Thread> = mutableMapOf()
        val memoryMappings: MutableList<MemoryMapping> = mutableListOf()
        val logBuffers: MutableList<LogBuffer> = mutableListOf()
        val fds: MutableList<FD> = mutableListOf()
        var siCode = 0
        var apiLevel = 0
        var pendingReport = false
        var stackHistory: StackHistoryBuffer? = null
        while (true) {
            val tag = reader.g()
            // A tag of -1 ends decoding, which is why the loop has no other exit.
            if (tag == -1) break
            when (tag) {
                // An unrecognised enum value is kept as an unknown varint field
                1 -> try {
                    arch = Architecture.ADAPTER.b(reader)
                } catch (e: EnumConstantNotFoundException) {
                    reader.a(tag, FieldEncoding.VARINT, e.a.toLong())
                }
                // Scalar fields are plain assignments, so if field 2 appears twice the later value
                // wins.
                2 -> revision = pb.i.o.b(reader)
                3 -> buildFingerprint = pb.i.o.b(reader)
                4 -> timestamp = pb.i.o.b(reader)
                5 -> pid = pb.i.h.b(reader)
                6 -> tid = pb.i.h.b(reader)
                7 -> uid = pb.i.h.b(reader)
                8 -> processName = pb.i.o.b(reader)
                9 -> backtrace.add(pb.i.o.b(reader))
				10 -> signal = Signal.ADAPTER.b(reader)
				14 -> reason = pb.i.o.b(reader)
				20 -> siCode = pb.i.h.b(reader)
				21 -> crashDetails.add(CrashDetail.ADAPTER.b(reader))
				15 -> causes.add(Cause.ADAPTER.b(reader))
                // putAll merges each decoded batch, so a key seen twice keeps the Thread read
                // last.
                16 -> threads.putAll(threadsAdapter.value.b(reader))
                25 -> guestThreads.putAll(guestThreadsAdapter.value.b(reader))
                17 -> memoryMappings.add(MemoryMapping.ADAPTER.b(reader))
                18 -> logBuffers.add(LogBuffer.ADAPTER.b(reader))
                19 -> fds.add(FD.ADAPTER.b(reader))
                22 -> apiLevel = pb.i.h.b(reader)
                23 -> pendingReport = pb.i.f.b(reader)
                24 -> try {
                    // The guest architecture gets the same unknown-value handling as field 1.
                    guest_arch = Architecture.ADAPTER.b(reader)
                } catch (e: EnumConstantNotFoundException) {
                    reader.a(tag, FieldEncoding.VARINT, e.a.toLong())
                }
                26 -> stackHistory = StackHistoryBuffer.ADAPTER.b(reader)
                else -> reader.j(tag)
            }
        }
        // Arguments are positional, so siCode sits after backtrace here even though its field
        // number is 20. Any reorder has to follow the Tombstone constructor, not field numbers.
        return Tombstone(arch, guest_arch, revision, buildFingerprint, timestamp, pid, tid, uid,
            processName, backtrace, siCode, signal, reason, crashDetails, causes, threads, guestThreads, memoryMappings,
            logBuffers, fds, apiLevel, pendingReport, stackHistory, reader.e(token))
    }

    /**
     * Fields are written in this fixed order rather than by number, which b accepts. The order has
     * to stay the exact mirror of d.
     */
    override fun c(writer: ed.d_2, value: Tombstone) {
        // Default values are skipped, so a Tombstone with all defaults writes only value.a().
        if (value.arch != Architecture.ARM32) {
            Architecture.ADAPTER.e(writer, 1, value.arch)
        }
        if (value.guestArch != Architecture.ARM32) {
            Architecture.ADAPTER.e(writer, 24, value.guestArch)
        }
        if (value.revision != "") {
            pb.i.o.e(writer, 2, value.revision)
        }
        if (value.buildFingerprint != "") {
            pb.i.o.e(writer, 3, value.buildFingerprint)
        }
        if (value.timestamp != "") {
            pb.i.o.e(writer, 4, value.timestamp)
        }
        if (value.pid != 0) {
            pb.i.h.e(writer, 5, value.pid)
        }
        if (value.tid != 0) {
            pb.i.h.e(writer, 6, value.tid)
        }
        if (value.uid != 0) {
            pb.i.h.e(writer, 7, value.uid)
        }
        if (value.processName != "") {
            pb.i.o.e(writer, 8, value.processName)
        }
        // Repeated and map fields have no guard here, and their list or map goes straight to the
        // adapter even when empty.
        pb.i.o.a().e(writer, 9, value.backtrace)
		if (value.siCode != 0) {
			pb.i.h.e(writer, 20, value.siCode)
		}
        if (value.signal != null) {
            Signal.ADAPTER.e(writer, 10, value.signal)
        }
        if (value.reason != "") {
            pb.i.o.e(writer, 14, value.reason)
        }
        CrashDetail.ADAPTER.a().e(writer, 21, value.crashDetails)
        Cause.ADAPTER.a().e(writer, 15, value.causes)
        threadsAdapter.value.e(writer, 16, value.threads)
        guestThreadsAdapter.value.e(writer, 25, value.guestThreads)
        MemoryMapping.ADAPTER.a().e(writer, 17, value.memoryMappings)
        LogBuffer.ADAPTER.a().e(writer, 18, value.logBuffers)
        FD.ADAPTER.a().e(writer, 19, value.fds)
        if (value.apiLevel != 0) {
            pb.i.h.e(writer, 22, value.apiLevel)
        }
        // A false pendingReport is never written, and b then falls back to its false start value.
        if (value.pendingReport) {
            pb.i.f.e(writer, 23, value.pendingReport)
        }
        if (value.stackHistory != null) {
            StackHistoryBuffer.ADAPTER.e(writer, 26, value.stackHistory)
        }
        // value.a() goes out after every field here, while d writes it first.
        writer.K(value.a())
    }

    /**
     * Writes the same fields under the same conditions as c, but in exact reverse order: value.a()
     * first, then 26 down to field 1. A new field has to be added to c, d and g at mirrored
     * positions.
     */
    override fun d(writer: pb.l_2, value: Tombstone) {
        writer.d(value.a())
        if (value.stackHistory != null) {
            StackHistoryBuffer.ADAPTER.f(writer, 26, value.stackHistory)
        }
        if (value.pendingReport) {
            pb.i.f.f(writer, 23, value.pendingReport)
        }
        if (value.apiLevel != 0) {
            pb.i.h.f(writer, 22, value.apiLevel)
        }
        FD.ADAPTER.a().f(writer, 19, value.fds)
        LogBuffer.ADAPTER.a().f(writer, 18, value.logBuffers)
        MemoryMapping.ADAPTER.a().f(writer, 17, value.memoryMappings)
        guestThreadsAdapter.value.f(writer, 25, value.guestThreads)
        threadsAdapter.value.f(writer, 16, value.threads)
		Cause.ADAPTER.a().f(writer, 15, value.causes)
        CrashDetail.ADAPTER.a().f(writer, 21, value.crashDetails)
        if (value.reason != "") {
            pb.i.o.f(writer, 14, value.reason)
        }
        if (value.signal != null) {
            Signal.ADAPTER.f(writer, 10, value.signal)
        }
		if (value.siCode != 0) {
			pb.i.h.f(writer, 20, value.siCode)
		}
        pb.i.o.a().f(writer, 9, value.backtrace)
        if (value.processName != "") {
            pb.i.o.f(writer, 8, value.processName)
        }
        if (value.uid != 0) {
            pb.i.h.f(writer, 7, value.uid)
        }
        if (value.tid != 0) {
            pb.i.h.f(writer, 6, value.tid)
        }
		if (value.pid != 0) {
			pb.i.h.f(writer, 5, value.pid)
		}
        if (value.timestamp != "") {
            pb.i.o.f(writer, 4, value.timestamp)
        }
        if (value.buildFingerprint != "") {
            pb.i.o.f(writer, 3, value.buildFingerprint)
        }
        if (value.revision != "") {
            pb.i.o.f(writer, 2, value.revision)
        }
        // guestArch comes before arch here because c writes field 1 before field 24.
        if (value.guestArch != Architecture.ARM32) {
            Architecture.ADAPTER.f(writer, 24, value.guestArch)
        }
        if (value.arch != Architecture.ARM32) {
            Architecture.ADAPTER.f(writer, 1, value.arch)
        }
    }

    /**
     * Adds up the size of each field under the same condition that c and d use to write it. If any
     * condition differs, this total no longer matches what they write.
     */
    override fun g(value: Tombstone): Int {
        // The total starts from the size of value.a(), the same thing c writes last and d writes
        // first.
        var size = value.a().e()
        if (value.arch != Architecture.ARM32) {
            size += Architecture.ADAPTER.h(1, value.arch)
        }
        if (value.guestArch != Architecture.ARM32) {
            size += Architecture.ADAPTER.h(24, value.guestArch)
        }
        if (value.revision != "") {
            size += pb.i.o.h(2, value.revision)
        }
        if (value.buildFingerprint != "") {
            size += pb.i.o.h(3, value.buildFingerprint)
        }
        if (value.timestamp != "") {
            size += pb.i.o.h(4, value.timestamp)
        }
        if (value.pid != 0) {
            size += pb.i.h.h(5, value.pid)
        }
        if (value.tid != 0) {
            size += pb.i.h.h(6, value.tid)
        }
        if (value.uid != 0) {
            size += pb.i.h.h(7, value.uid)
        }
        if (value.processName != "") {
            size += pb.i.o.h(8, value.processName)
        }
        size += pb.i.o.a().h(9, value.backtrace)
		if (value.siCode != 0) {
            size += pb.i.h.h(20, value.siCode)
        }
        if (value.signal != null) {
            size += Signal.ADAPTER.h(10, value.signal)
        }
        if (value.reason != "") {
            size += pb.i.o.h(14, value.reason)
        }
        size += CrashDetail.ADAPTER.a().h(21, value.crashDetails)
        size += Cause.ADAPTER.a().h(15, value.causes)
        // Map sizes come from the same lazy adapters the writers use, so an empty threads map is
        // still handed to the adapter.
        size += threadsAdapter.value.h(16, value.threads)
        size += guestThreadsAdapter.value.h(25, value.guestThreads)
        size += MemoryMapping.ADAPTER.a().h(17, value.memoryMappings)
        size += LogBuffer.ADAPTER.a().h(18, value.logBuffers)
        size += FD.ADAPTER.a().h(19, value.fds)
        if (value.apiLevel != 0) {
            size += pb.i.h.h(22, value.apiLevel)
        }
        if (value.pendingReport) {
            size += pb.i.f.h(23, value.pendingReport)
        }
        if (value.stackHistory != null) {
            size += StackHistoryBuffer.ADAPTER.h(26, value.stackHistory)
        }
        // For a Tombstone with all defaults, this returns only the size of value.a().
        return size
    }
}

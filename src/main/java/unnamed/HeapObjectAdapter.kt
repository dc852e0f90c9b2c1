/*
 * Turns HeapObject messages into bytes and back. A message has four Long fields at tags 1, 2, 3
 * and 5 and two lists of BacktraceFrame at tags 4 and 6. b reads tags from reader.g() until -1,
 * keeps the last value seen for each Long tag and appends every tag 4 or 6 element to its list in
 * arrival order; other tags go to reader.j. c writes in ascending tag order. d writes value.a()
 * first and then tags 6 down to 1. g adds up sizes. All three skip a Long that is 0, so they agree
 * on which fields appear.
 */
package unnamed

/**
 * Proto adapter for [HeapObject] messages.
 */
class HeapObjectAdapter(
    fieldEncoding: com.squareup.wire.FieldEncoding,
    type: kotlin.reflect.d_2<*>?,
    syntax: com.squareup.wire.Syntax,
    identity: Any?,
) : pb.i<HeapObject>(fieldEncoding, type, syntax, identity) {
    override fun b(reader: pb.j): unnamed.HeapObject {
        var id: Long = 0L
        var size: Long = 0L
        var classId: Long = 0L
        var shallowSize: Long = 0L
        // New lists are made on each call and handed straight to the HeapObject, with elements in
        // the order they were read.
        val references: MutableList<BacktraceFrame> = mutableListOf()
        val fieldReferences: MutableList<BacktraceFrame> = mutableListOf()
        val token = reader.d()
        while (true) {
            val tag = reader.g()
            when (tag) {
                -1 -> break
                1 -> id = pb.i.k.b(reader)!!
                2 -> size = pb.i.k.b(reader)!!
                3 -> classId = pb.i.k.b(reader)!!
                4 -> references.add(BacktraceFrame.ADAPTER.b(reader)!!)
                5 -> shallowSize = pb.i.k.b(reader)!!
                6 -> fieldReferences.add(BacktraceFrame.ADAPTER.b(reader)!!)
                else -> reader.j(tag)
            }
        }
        // reader.e gets the token returned by reader.d at the start of this call, so the two calls
        // enclose this one message.
        val unknownFields = reader.e(token)
        return HeapObject(
            id = id,
            size = size,
            classId = classId,
            references = references,
            shallowSize = shallowSize,
            fieldReferences = fieldReferences,
            unknownFields = unknownFields
        )
    }

    override fun c(writer: ed.d_2, value: unnamed.HeapObject) {
        if (value.id != 0L) pb.i.k.e(
            writer, 1,
            value.id
        )
        if (value.size != 0L) pb.i.k.e(
            writer, 2,
            value.size
        )
        if (value.classId != 0L) pb.i.k.e(
            writer, 3,
            value.classId
        )
        // The lists have no emptiness check: BacktraceFrame.ADAPTER.a() is handed each list even
        // when it is empty.
        BacktraceFrame.ADAPTER.a().e(
            writer, 4,
            value.references
        )
        if (value.shallowSize != 0L) pb.i.k.e(
            writer, 5,
            value.shallowSize
        )
        BacktraceFrame.ADAPTER.a().e(
            writer, 6,
            value.fieldReferences
        )
        writer.K(value.a())
    }

    override fun d(writer: pb.l_2, value: unnamed.HeapObject) {
        writer.d(value.a())
        BacktraceFrame.ADAPTER.a().f(
            writer, 6,
            value.fieldReferences
        )
        if (value.shallowSize != 0L) pb.i.k.f(
            writer, 5,
            value.shallowSize
        )
        BacktraceFrame.ADAPTER.a().f(
            writer, 4,
            value.references
        )
        if (value.classId != 0L) pb.i.k.f(
            writer, 3,
            value.classId
        )
        if (value.size != 0L) pb.i.k.f(
            writer, 2,
            value.size
        )
        if (value.id != 0L) pb.i.k.f(
            writer, 1,
            value.id
        )
    }

    /**
     * Starts from value.a().e(), then adds pb.i.k.h for each non-zero Long and
     * BacktraceFrame.ADAPTER.a().h for both lists, the same fields that c and d write.
     */
    override fun g(value: unnamed.HeapObject): Int {
        var size = value.a().e()
        if (value.id != 0L) size += pb.i.k.h(
            1, value.id
        )
        if (value.size != 0L) size += pb.i.k.h(
            2, value.size
        )
        if (value.classId != 0L) size += pb.i.k.h(
            3, value.classId
        )
        size += BacktraceFrame.ADAPTER.a().h(
            4, value.references)
        if (value.shallowSize != 0L) size += pb.i.k.h(
            5, value.shallowSize
        )
        return size + BacktraceFrame.ADAPTER.a().h(
            6, value.fieldReferences)
    }
}

package unnamed

/**
 * Proto adapter for [LogBuffer] messages.
 */
class LogBufferAdapter(
    fieldEncoding: com.squareup.wire.FieldEncoding,
    type: kotlin.reflect.d_2<*>?,
    syntax: com.squareup.wire.Syntax,
    identity: Any?,
) : pb.i<LogBuffer>(fieldEncoding, type, syntax, identity) {
    /**
     * A repeated tag 1 overwrites buffer_id. Each tag 2 appends one LogMessage, keeping read
     * order.
     */
    override fun b(reader: pb.j): unnamed.LogBuffer {
        var buffer_id: String = ""
        val entries: MutableList<LogMessage> = mutableListOf()
        val token = reader.d()
        while (true) {
            val tag = reader.g()
            when (tag) {
                -1 -> break
                1 -> buffer_id = pb.i.o.b(reader)!!
                2 -> entries.add(LogMessage.ADAPTER.b(reader)!!)
                else -> reader.j(tag)
            }
        }
        val unknownFields = reader.e(token)
        return LogBuffer(
            buffer_id = buffer_id,
            entries = entries,
            unknownFields = unknownFields
        )
    }

    /**
     * An empty buffer_id is not written. entries is passed to the list adapter without a default
     * check.
     */
    override fun c(writer: ed.d_2, value: unnamed.LogBuffer) {
        if (value.buffer_id != "") pb.i.o.e(
            writer, 1,
            value.buffer_id
        )
        LogMessage.ADAPTER.a().e(
            writer, 2,
            value.entries
        )
        writer.K(value.a())
    }

    /**
     * Reverse of c: unknown fields first, then entries, then buffer_id.
     */
    override fun d(writer: pb.l_2, value: unnamed.LogBuffer) {
        writer.d(value.a())
        LogMessage.ADAPTER.a().f(
            writer, 2,
            value.entries
        )
        if (value.buffer_id != "") pb.i.o.f(
            writer, 1,
            value.buffer_id
        )
    }

    override fun g(value: unnamed.LogBuffer): Int {
        // Uses the same "" check as c and d, so the size equals the bytes written.
        var size = value.a().e()
        if (value.buffer_id != "") size += pb.i.o.h(
            1, value.buffer_id
        )
        return size + LogMessage.ADAPTER.a().h(
            2, value.entries)
    }
}

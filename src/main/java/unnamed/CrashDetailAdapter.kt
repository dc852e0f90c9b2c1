package unnamed

import okio.ByteString

/**
 * Proto adapter for [CrashDetail] messages.
 */
class CrashDetailAdapter(
    fieldEncoding: com.squareup.wire.FieldEncoding,
    type: kotlin.reflect.d_2<*>?,
    syntax: com.squareup.wire.Syntax,
    identity: Any?,
) : pb.i<CrashDetail>(fieldEncoding, type, syntax, identity) {
    /**
     * Reads until tag -1. A repeated tag 1 or 2 overwrites the earlier value, so the last one
     * wins. A field that never appears keeps ByteString.d.
     */
    override fun b(reader: pb.j): unnamed.CrashDetail {
        var breadcrumbs: ByteString = ByteString.d
        var logs: ByteString = ByteString.d
        val token = reader.d()
        while (true) {
            val tag = reader.g()
            when (tag) {
                -1 -> break
                1 -> breadcrumbs = pb.i.n.b(reader)!!
                2 -> logs = pb.i.n.b(reader)!!
                else -> reader.j(tag)
            }
        }
        // The token taken before the loop and this call bracket the loop, so unknownFields covers
        // the tags handed to reader.j.
        val unknownFields = reader.e(token)
        return CrashDetail(
            breadcrumbs = breadcrumbs,
            logs = logs,
            unknownFields = unknownFields
        )
    }

    override fun c(writer: ed.d_2, value: unnamed.CrashDetail) {
        // A field equal to ByteString.d is not written, so when read back it matches a message
        // where the field was absent.
        if (value.breadcrumbs != ByteString.d) pb.i.n.e(
            writer, 1,
            value.breadcrumbs
        )
        if (value.logs != ByteString.d) pb.i.n.e(
            writer, 2,
            value.logs
        )
        writer.K(value.a())
    }

    override fun d(writer: pb.l_2, value: unnamed.CrashDetail) {
        // Runs c in reverse order: unknown fields first, then tag 2, then tag 1.
        writer.d(value.a())
        if (value.logs != ByteString.d) pb.i.n.f(
            writer, 2,
            value.logs
        )
        if (value.breadcrumbs != ByteString.d) pb.i.n.f(
            writer, 1,
            value.breadcrumbs
        )
    }

    override fun g(value: unnamed.CrashDetail): Int {
        // Uses the same default checks as c and d, so the size matches the bytes written.
        var size = value.a().e()
        if (value.breadcrumbs != ByteString.d) size += pb.i.n.h(
            1, value.breadcrumbs
        )
        if (value.logs != ByteString.d) size += pb.i.n.h(
            2, value.logs
        )
        return size
    }
}

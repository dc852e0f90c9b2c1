package unnamed

/**
 * Proto adapter for [FD] messages.
 */
class FdAdapter(
    fieldEncoding: com.squareup.wire.FieldEncoding,
    type: kotlin.reflect.d_2<*>?,
    syntax: com.squareup.wire.Syntax,
    identity: Any?,
) : pb.i<FD>(fieldEncoding, type, syntax, identity) {
    /**
     * Missing fields stay 0, "" or 0L. A repeated tag overwrites the earlier value, so the last
     * one wins.
     */
    override fun b(reader: pb.j): unnamed.FD {
        var fd: Int = 0
        var path: String = ""
        var link: String = ""
        var inode: Long = 0L
        val token = reader.d()
        while (true) {
            val tag = reader.g()
            when (tag) {
                -1 -> break
                1 -> fd = pb.i.g.b(reader)!!
                2 -> path = pb.i.o.b(reader)!!
                3 -> link = pb.i.o.b(reader)!!
                4 -> inode = pb.i.k.b(reader)!!
                else -> reader.j(tag)
            }
        }
        val unknownFields = reader.e(token)
        return FD(
            fd = fd,
            path = path,
            link = link,
            inode = inode,
            unknownFields = unknownFields
        )
    }

    /**
     * Values of 0, "" and 0L are skipped. A decoded FD with fd 0 therefore looks the same as one
     * where tag 1 never appeared.
     */
    override fun c(writer: ed.d_2, value: unnamed.FD) {
        if (value.fd != 0) pb.i.g.e(
            writer, 1,
            value.fd
        )
        if (value.path != "") pb.i.o.e(
            writer, 2,
            value.path
        )
        if (value.link != "") pb.i.o.e(
            writer, 3,
            value.link
        )
        if (value.inode != 0L) pb.i.k.e(
            writer, 4,
            value.inode
        )
        writer.K(value.a())
    }

    /**
     * Exact reverse of c: unknown fields first, then tags 4 down to 1.
     */
    override fun d(writer: pb.l_2, value: unnamed.FD) {
        writer.d(value.a())
        if (value.inode != 0L) pb.i.k.f(
            writer, 4,
            value.inode
        )
        if (value.link != "") pb.i.o.f(
            writer, 3,
            value.link
        )
        if (value.path != "") pb.i.o.f(
            writer, 2,
            value.path
        )
        if (value.fd != 0) pb.i.g.f(
            writer, 1,
            value.fd
        )
    }

    /**
     * Each condition must match the one guarding the same field in c and d, or the size will
     * differ from the bytes written.
     */
    override fun g(value: unnamed.FD): Int {
        var size = value.a().e()
        if (value.fd != 0) size += pb.i.g.h(
            1, value.fd
        )
        if (value.path != "") size += pb.i.o.h(
            2, value.path
        )
        if (value.link != "") size += pb.i.o.h(
            3, value.link
        )
        if (value.inode != 0L) size += pb.i.k.h(
            4, value.inode
        )
        return size
    }
}

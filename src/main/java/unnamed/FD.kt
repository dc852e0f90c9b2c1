package unnamed

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * An open file descriptor of the crashed process, as a crash report lists it.
 */
data class FD(
    val fd: Int = 0,
    val path: String = "",
    val link: String = "",
    val inode: Long = 0L,
    val unknownFields: ByteString = ByteString.EMPTY,
) {
    fun unknownFields(): ByteString = unknownFields

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val ADAPTER: ProtoAdapter<FD> =
            FdAdapter(FieldEncoding.LENGTH_DELIMITED, FD::class, Syntax.PROTO_3, null) as ProtoAdapter<FD>
    }
}

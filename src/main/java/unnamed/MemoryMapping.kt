/*
 * One memory mapping of the crashed process as a proto3 message, holding its start, end and
 * offset, the readable, writable and executable flags, path, build id and size; every field
 * defaults to zero, false or empty, and ADAPTER encodes and decodes it.
 */
package unnamed

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * One memory mapping of the crashed process.
 */
data class MemoryMapping(
    val start: Long = 0L,
    val end: Long = 0L,
    val offset: Long = 0L,
    val readable: Boolean = false,
    val writable: Boolean = false,
    val executable: Boolean = false,
    val path: String = "",
    val buildId: String = "",
    val size: Long = 0L,
    val unknownFields: ByteString = ByteString.EMPTY,
) {
    fun unknownFields(): ByteString = unknownFields

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val ADAPTER: ProtoAdapter<MemoryMapping> =
            MemoryMappingAdapter(FieldEncoding.LENGTH_DELIMITED, MemoryMapping::class, Syntax.PROTO_3, null) as ProtoAdapter<MemoryMapping>
    }
}

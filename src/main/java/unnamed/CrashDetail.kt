/*
 * Holds the raw bytes of a crash report's breadcrumbs and logs as a Wire proto3 message; ADAPTER,
 * built on CrashDetailAdapter, encodes and decodes it, and unknownFields keeps any fields this
 * class has no property for.
 */
package unnamed

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Extra data a process attached to its crash report.
 */
data class CrashDetail(
    val breadcrumbs: ByteString = ByteString.EMPTY,
    val logs: ByteString = ByteString.EMPTY,
    val unknownFields: ByteString = ByteString.EMPTY,
) {
    fun unknownFields(): ByteString = unknownFields

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val ADAPTER: ProtoAdapter<CrashDetail> =
            CrashDetailAdapter(FieldEncoding.LENGTH_DELIMITED, CrashDetail::class, Syntax.PROTO_3, null) as ProtoAdapter<CrashDetail>
    }
}

/*
 * Holds one register's name and value, plus protobuf fields it did not recognise, and exposes a
 * Wire ProtoAdapter for proto3 built from RegisterAdapter.
 */
package unnamed

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * One CPU register of a crashed thread and its value.
 */
data class Register(
    val name: String = "",
    val value: Long = 0L,
    val unknownFields: ByteString = ByteString.EMPTY,
) {
    /**
     * A Java-style accessor that returns the same bytes as the property.
     */
    fun unknownFields(): ByteString = unknownFields

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val ADAPTER: ProtoAdapter<Register> =
            RegisterAdapter(FieldEncoding.LENGTH_DELIMITED, Register::class, Syntax.PROTO_3, null) as ProtoAdapter<Register>
    }
}

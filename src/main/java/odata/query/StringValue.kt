/*
 * Wraps one Edm.String in a DataValue. Equality and hash follow the held text, and toString gives
 * the bare text. The companion builds and unwraps values through StringValues.
 */
package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues

/** Type code 1: an Edm.String value. */
class StringValue : DataValue() {
    @JvmField var value: String = ""

    /**
     * Only another StringValue with equal text matches; a plain String never does.
     */
    override fun equals(other: Any?): Boolean = other is StringValue && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun copy(): DataValue = this

    override fun toString(): String = value

    override fun getDataType(): EdmTypeDescriptor = EdmKinds.STRING

    override fun getTypeCode(): Int = 1

    companion object {
        @JvmField val DEFAULT = StringValue()

        @JvmStatic fun of(value: String): StringValue = StringValues.of(value)

        @JvmStatic fun unwrap(value: Any?): String = StringValues.valueOf(value)
    }
}

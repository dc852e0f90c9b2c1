/*
 * Holds a mutable byte array; equality and hash go by its contents, so two values with equal bytes
 * match, and toString renders them in hex.
 */
package odata.query

import odata.support.StringUtils

/** Type code 2: an Edm.Binary value. */
class BinaryValue : DataValue() {
    @JvmField var value: ByteArray = ByteArray(0)

    override fun equals(other: Any?): Boolean = other is BinaryValue && other.value.contentEquals(value)

    override fun hashCode(): Int = value.contentHashCode()

    /**
     * copy hands back this same instance.
     */
    override fun copy(): DataValue = this

    override fun toString(): String = StringUtils.toHex(value)

    override fun getDataType(): EdmTypeDescriptor = EdmKinds.BINARY

    override fun getTypeCode(): Int = 2

    companion object {
        @JvmField val DEFAULT = BinaryValue()
    }
}

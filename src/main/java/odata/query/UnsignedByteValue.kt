/*
 * Holds one Edm.Byte as an Int in a DataValue; equality, hash and text all follow that Int.
 */
package odata.query

/** Type code 13: an Edm.Byte value, held as an Int. */
class UnsignedByteValue : DataValue() {
    @JvmField var value: Int = 0

    override fun equals(other: Any?): Boolean = other is UnsignedByteValue && other.value == value

    /**
     * The Int itself serves as the hash, so equal values hash alike.
     */
    override fun hashCode(): Int = value

    override fun copy(): DataValue = this

    override fun toString(): String = value.toString()

    override fun getDataType(): EdmTypeDescriptor = EdmKinds.UNSIGNED_BYTE

    override fun getTypeCode(): Int = 13
}

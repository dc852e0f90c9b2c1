/*
 * Holds one Edm.UInt16 as an Int in a DataValue; equality, hash and text all follow that Int.
 */
package odata.query

/** Type code 14: an Edm.UInt16 value, held as an Int. */
class UnsignedShortValue : DataValue() {
    @JvmField var value: Int = 0

    override fun equals(other: Any?): Boolean = other is UnsignedShortValue && other.value == value

    /**
     * The Int itself serves as the hash, so equal values hash alike.
     */
    override fun hashCode(): Int = value

    override fun copy(): DataValue = this

    override fun toString(): String = value.toString()

    override fun getDataType(): EdmTypeDescriptor = EdmKinds.UNSIGNED_SHORT

    override fun getTypeCode(): Int = 14
}

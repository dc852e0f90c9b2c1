/*
 * Holds one mutable flag; equality and hash go by that flag alone, so any instance holding true
 * equals TRUE, and copy hands back the instance itself.
 */
package odata.query

/** Type code 3: an Edm.Boolean value. TRUE and FALSE are shared. */
class BooleanValue : DataValue() {
    @JvmField var value: Boolean = false

    override fun equals(other: Any?): Boolean = other is BooleanValue && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun copy(): DataValue = this

    override fun toString(): String = value.toString()

    override fun getDataType(): EdmTypeDescriptor = EdmKinds.BOOLEAN

    override fun getTypeCode(): Int = 3

    companion object {
        @JvmField val TRUE = BooleanValue().also { it.value = true }
        @JvmField val FALSE = BooleanValue()
        /**
         * DEFAULT is the same object as FALSE.
         */
        @JvmField val DEFAULT = FALSE
    }
}

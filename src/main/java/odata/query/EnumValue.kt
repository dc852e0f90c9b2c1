package odata.query

/**
 * A member of an enum type: its numeric value and name.
 */
class EnumValue(@JvmField var value: Long, @JvmField var name: String, @JvmField var enumType: EnumType) : DataValue() {

    val numericValue: Long get() = value

    override fun getTypeCode(): Int = 45

    override fun getDataType(): EdmTypeDescriptor = enumType

    override fun toString(): String = name
}

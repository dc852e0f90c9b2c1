package odata.query

/** A name in a query expression that stands for a type or an enum member (type code 72), as "isof" and "has" take it. */
class SymbolicName : DataValue() {
    @JvmField var name: String = ""

    override fun getDataType(): EdmTypeDescriptor = TYPE

    override fun toString(): String = name

    companion object {
        @JvmField val TYPE: EdmTypeDescriptor = EdmTypeDescriptor().also { it.code = 72; it.name = "SymbolicName" }
    }
}

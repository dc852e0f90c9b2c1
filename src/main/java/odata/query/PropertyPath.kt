package odata.query

/**
 * A path to a value inside a structure: either a declared property (Property2) or a path of
 * segments (DataPath).
 */
abstract class PropertyPath : DataValue() {
    /** The type descriptor of this path kind. */
    abstract val kind: EdmTypeDescriptor

    /** This path as a DataPath. */
    abstract fun self(): DataPath

    /** This path as a DataPath of segments. */
    fun toDataPath(): DataPath = self()

    /** This path extended by [child] (ProductSet/Prices), under the short name the remote services call. */
    fun e0(child: Property2): DataPath = toDataPath().extend(child)

    open val asDataPath: DataPath?
        get() = null

    override fun getDataType(): EdmTypeDescriptor = kind
}

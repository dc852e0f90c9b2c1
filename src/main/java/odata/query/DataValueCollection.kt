/*
 * A list of nullable DataValue items kept in untypedList. It carries its own data type, which
 * starts as LIST_KIND, can be changed with setType, and is kept by copy.
 */
package odata.query

import odata.support.StringUtils
import odata.support.WrappedList

class DataValueCollection(
    initialSize: Int
) : ValueCollection(initialSize), Iterable<DataValue?> {

    constructor() : this(4)

    override fun iterator(): Iterator<DataValue?> {
        return WrappedList<DataValue?>(this).iterator()
    }

    fun get(i: Int): DataValue {
        val o = untypedList.get(i)
        // A null element also fails this check, so get throws for null. getOrNull is the accessor
        // for slots that may hold null.
        if (o !is DataValue) {
            throw StringUtils.castError(o, "com.sap.cloud.mobile.kotlin.odata.DataValue")
        }
        return o
    }

    fun getOrNull(index: Int): DataValue? {
        val x = untypedList.get(index) ?: return null
        if (x !is DataValue) {
            throw StringUtils.castError(x, "com.sap.cloud.mobile.kotlin.odata.DataValue")
        }
        return x
    }

    fun add(item: DataValue?) {
        untypedList.add(item)
    }

    /**
     * Does exactly what add does.
     */
    fun append(item: DataValue?) {
        untypedList.add(item)
    }

    /**
     * Deep copy sized to the current count. Each element is copied, null elements stay null, and
     * the type set by setType is kept.
     */
    override fun copy(): DataValue {
        val result = DataValueCollection(size())
        result.setType(type)

        val count = size()
        for (i in 0 until count) {
            result.add((untypedList[i] as DataValue?)?.copy())
        }
        return result
    }

    var name: String? = null

    override fun getDataType(): EdmTypeDescriptor {
        return type
    }

    /** The actual data type of this value. */
    private var type: EdmTypeDescriptor = DataTypes.LIST_KIND

    fun setType(type: EdmTypeDescriptor) {
        this.type = type
    }

    companion object {
        val EMPTY = DataValueCollection(Int.MIN_VALUE)
    }
}

/*
 * Keeps DataMethod entries in an UntypedMap keyed by string. It offers a lookup that returns null
 * for a missing key, a lookup through getRequired, and an export of every value into a
 * DataMethodCollection sized to this map.
 */
package odata.query

import odata.support.StringUtils
import odata.support.UntypedMap

class DataMethodMap : DataCollection {

    /**
     * Starts as the shared UntypedMap.EMPTY. Only a capacity other than Int.MIN_VALUE gives an
     * instance its own map. The no-argument constructor asks for 16, while EMPTY keeps the shared
     * one.
     */
    private var map: UntypedMap = UntypedMap.EMPTY

    internal constructor(capacity: Int) {
        if (capacity != Int.MIN_VALUE) {
            this.map = UntypedMap(capacity)
        }
    }

    constructor() : this(16) {
    }

    fun putDataMethod(key: String, value: DataMethod) {
        map.put(value, key)
    }

    fun copyMap(): DataMethodCollection {
        val c = DataMethodCollection(size())
        val map = c.untypedList
        this.map.addValuesTo(map)
        return c
    }


    override fun getItems(): UntypedMap = map

    fun getDataMethod(key: String): DataMethod? {

        // A missing key returns null before any type check is made. A stored value that is not a
        // DataMethod throws a cast exception.
        val item = map[key] ?: return null
        return if (item is DataMethod) {
            item
        } else {
            throw StringUtils.castException(
                item,
                "com.sap.cloud.mobile.kotlin.odata.DataMethod"
            )
        }
    }


    /**
     * Unlike getDataMethod, the lookup goes through getRequired and the return type is non-null.
     * The type check is the same.
     */
    fun getDataMethodByIndex(key: String): DataMethod {
        val item = map.getRequired(key)
        return if (item is DataMethod) {
            item
        } else {
            throw StringUtils.castException(
                item,
                "com.sap.cloud.mobile.kotlin.odata.DataMethod"
            )
        }
    }

    companion object {
        internal val EMPTY = DataMethodMap(Int.MIN_VALUE)
    }
}

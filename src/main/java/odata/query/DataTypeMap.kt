/*
 * Maps string keys to EdmTypeDescriptor values stored in an UntypedMap, and checks the type of
 * each value it reads back.
 */
package odata.query

import odata.support.StringUtils
import odata.support.UntypedMap

class DataTypeMap(initialSize: Int) : DataCollection() {

    constructor() : this(16)

    fun get(key: String): EdmTypeDescriptor? {
        val o = map.get(key)
        if (o != null) {
            // A stored value of any other type throws a cast error, while an absent key gives
            // null.
            if (o !is EdmTypeDescriptor) {
                throw StringUtils.castError(o, "com.sap.cloud.mobile.kotlin.odata.DataType")
            }
            return o
        }
        return null
    }

    fun put(key: String, value: EdmTypeDescriptor) {
        map.put(value, key)
    }

    companion object {
        val EMPTY = DataTypeMap(Int.MIN_VALUE)
    }

    var map: UntypedMap = UntypedMap.EMPTY

    override fun getItems(): UntypedMap {
        return map
    }

    init {
        // Int.MIN_VALUE marks the EMPTY instance, which keeps the shared UntypedMap.EMPTY instead
        // of allocating a map of its own.
        if (initialSize != Int.MIN_VALUE) {
            map = UntypedMap(initialSize)
        }
    }
}

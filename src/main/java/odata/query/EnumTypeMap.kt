/*
 * Stores EnumType values in an UntypedMap under string keys and returns them with a type check. It
 * can also copy every value into a new EnumTypeCollection sized to this map.
 */
package odata.query

import odata.support.StringUtils
import odata.support.UntypedMap

class EnumTypeMap : DataCollection {

    /**
     * The constructor replaces this shared empty map only when the capacity is not Int.MIN_VALUE.
     * EMPTY is built with exactly that value, so it keeps the shared map.
     */
    private var map: UntypedMap = UntypedMap.EMPTY

    internal constructor(capacity: Int) {
        if (capacity != Int.MIN_VALUE) {
            this.map = UntypedMap(capacity)
        }
    }

    constructor() : this(16) {
    }

    fun copyMap(): EnumTypeCollection {
        val c = EnumTypeCollection(size())
        val map = c.untypedList
        this.map.addValuesTo(map)
        return c
    }

    override fun getItems(): UntypedMap = map

    fun getEnumType(key: String): EnumType? {

        // A missing key yields null. A stored value of any other type throws a cast exception
        // naming EnumType.
        val item = map[key] ?: return null
        return if (item is EnumType) {
            item
        } else {
            throw StringUtils.castException(
                item,
                "com.sap.cloud.mobile.kotlin.odata.EnumType"
            )
        }
    }


    fun putEnumType(key: String, value: EnumType?) {
        map.put(value, key)
    }

    companion object {

        internal val EMPTY = EnumTypeMap(Int.MIN_VALUE)
    }
}

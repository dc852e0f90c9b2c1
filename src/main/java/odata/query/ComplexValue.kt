package odata.query

import odata.support.UntypedMap
import odata.support.StringUtils.Companion.castError

/**
 * Complex value holding named members.
 * @constructor Allocates a new member map of the given capacity; passing
 * [Int.MIN_VALUE] keeps the shared [UntypedMap.EMPTY] map instead.
 * @param size the initial capacity of the member map.
 */
class ComplexValue(size : Int = 16) : DataCollection() {
    /**
     * A map of dynamic properties as its field valued by name.
     */
    var map : UntypedMap = UntypedMap.EMPTY

    init {
        // Int.MIN_VALUE is a sentinel that keeps the shared UntypedMap.EMPTY; any other size
        // allocates a new map.
        if (size != Int.MIN_VALUE)
            map = UntypedMap(size)
    }

    /**
     * Returns member value at the given key.
     */
    fun getValue(key: String): DataValue {
        val x = map.getRequired(key)
        if(x is DataValue) {
            return x
        } else {
            throw castError(x, "com.sap.cloud.mobile.kotlin.odata.DataValue")
        }
    }

    /**
     * Returns all names of the properties and or members represented in this object
     */
    fun iterator(): StringList {
        // Capacity is the member count, so the names fit without growing.
        val set = StringList(size())
        val keys = set.untypedList
        this.map.addKeysTo(keys)
        return set
    }
    /**
     * Sets member value at the given key.
     */
    fun put(key: String, x: DataValue?) {
        // UntypedMap.put takes the value first and the key second.
        map.put(x, key)
    }
    /**
     * Creates a duplicate instance
     */
    override fun copy(): DataValue {
        // Each member value is copied through its own copy(); null members stay null in the new
        // map.
        val b0 = this.toEntryList()
        val c0 = ComplexValue(b0.size())
        for (i in 0 until b0.size()) {
            val a0 = b0.getEntry(i)
            val a : String = a0.key
            val b: DataValue? = a0.value
            c0.put(a, b?.copy())
        }
        return c0
    }

    /**
     * Returns underlying untyped mappings collection.
     */
     override fun getItems(): UntypedMap {
         return map
    }

    /**
     * Enumerates values into the entry list
     */
    fun toEntryList() : DataValueMap {
        val b0 = DataValueMap(map.size())
        val i0 = map.iterator2()
        while (i0.hasNext()) {
            // Throws a ClassCastException if a key is not a String.
            val key = i0.getKey() as String
            val c : Any? = i0.getValue()
            val d: DataValue?
            if(c != null) {
                if (c is DataValue) {
                    d = c
                } else {
                    throw castError(c, "com.sap.cloud.mobile.kotlin.odata.DataValue")
                }
            }
            else {
                d = null
            }
            val a0 = MapEntry()
            a0.key = ""
            a0.value = d
            a0.key = key
            b0.untypedList.add(a0)
        }
        return b0
    }

    /**
     * Retrieves data value at the member key.
     * @return value or null.
     */
    fun find(key: String) : DataValue? {
        // Returns null both for an absent key and for a key holding null. A non-DataValue throws a
        // cast error.
        val x = map.get(key)
        if (x != null) {
            if (x is DataValue)
                return x
            throw castError(x, "com.sap.cloud.mobile.kotlin.odata.DataValue")
        }
        return null
    }

    companion object {
        /**
         * Immutable instance of the complex value acting as an empty data collection.
         */
        @JvmField
        val EMPTY : ComplexValue = ComplexValue(Int.MIN_VALUE)
    }
}

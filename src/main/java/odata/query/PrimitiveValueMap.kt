/*
 * Stores PrimitiveValue2 entries, which may be null, in an UntypedMap under string keys. The
 * shared UntypedMap.EMPTY stays in place only when the capacity is Int.MIN_VALUE, as it is for
 * EMPTY.
 */
package odata.query

import odata.support.UntypedMap

class PrimitiveValueMap : DataCollection {

    private var map: UntypedMap = UntypedMap.EMPTY

    internal constructor(capacity: Int) {
        if (capacity != Int.MIN_VALUE) {
            this.map = UntypedMap(capacity)
        }
    }

    constructor() : this(16) {
    }

    override fun getItems(): UntypedMap = map

    fun putValue(key: String, value: PrimitiveValue2?) {
        map.put(value, key)
    }

    companion object {
        val EMPTY = PrimitiveValueMap(Int.MIN_VALUE)
    }
}

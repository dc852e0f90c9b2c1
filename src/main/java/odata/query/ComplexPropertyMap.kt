/*
 * Holds complex-typed property values by name in an UntypedMap and checks on each read that the
 * stored value is a ComplexType. A capacity of Int.MIN_VALUE keeps the shared UntypedMap.EMPTY,
 * which EMPTY uses. Any other capacity gives the map its own storage.
 */
package odata.query

import odata.support.StringUtils
import odata.support.UntypedMap

class ComplexPropertyMap internal constructor(capacity: Int) : DataCollection() {

    constructor():this(16)

    override fun copy(): PropertyCollection {
        val result = PropertyCollection(size())
        map.addValuesTo(result.untypedList)
        return result
    }

    override fun getItems(): UntypedMap = map


    fun getComplex(key: String): ComplexType? {
        val value = map.get(key)
        if (value != null) {
            if (value !is ComplexType) {
                throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.ComplexType")
            }
            return value
        } else return null
    }

    fun putComplex(value: ComplexType?, key: String) {
        map.put(value, key)
    }

    private var map: UntypedMap = UntypedMap.Companion.EMPTY

    companion object {
        internal val EMPTY = ComplexPropertyMap(Int.MIN_VALUE)
    }

    /**
     * Must come after the map initializer: Kotlin runs initializers in text order, so the default
     * would otherwise replace the map created here.
     */
    init {
        if (capacity != Int.Companion.MIN_VALUE) {
            map = UntypedMap(capacity)
        }
    }
}

package odata.query

import odata.support.StringUtils
import odata.support.WrappedList

/**
 * List of the properties of a structured type.
 */
open class PropertyList(capacity: Int) : ValueCollection(capacity), Iterable<Property2> {

    override fun iterator(): Iterator<Property2> = WrappedList<Property2>(this).iterator()

    /** The property of that name, or null. */
    fun findByName(name: String): Property2? = firstOrNull { it.name == name }

    fun add(property: Property2) {
        untypedList.add(property)
    }

    /** Throws a cast error when the item is not a property. */
    operator fun get(index: Int): Property2 {
        val item = untypedList[index]
        if (item !is Property2) {
            throw StringUtils.castError(item, "com.sap.cloud.mobile.kotlin.odata.Property")
        }
        return item
    }

    fun getProperty(index: Int): Property2 = get(index)

    /** size() and get(index), under the short names the remote services call. */
    fun w(): Int = size()

    fun W(index: Int): Property2 = get(index)

    operator fun set(index: Int, property: Property2) {
        untypedList[index] = property
    }

    companion object {
        @JvmField
        val EMPTY = PropertyList(Int.MIN_VALUE)
    }
}

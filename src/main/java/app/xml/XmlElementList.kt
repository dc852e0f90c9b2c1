package app.xml

import odata.query.ValueCollection
import odata.support.StringUtils
import odata.support.WrappedList

class XmlElementList(capacity: Int) : ValueCollection(capacity), Iterable<XmlElement> {
    /**
     * Add an item to the end of the list.
     * @param item Element to add to the list.
     */
    fun add(item: XmlElement) {
        untypedList.add(item)
    }

    /**
     * Return a filtered element list.
     * @param predicate Predicate used to select which elements should be in the filtered list.
     * @return Selected list of elements.
     */
    fun filter(predicate: (XmlElement) -> Boolean): XmlElementList {
        val initialCapacity = size()
        // Initial capacity is the size capped at 4, for example 10 elements give capacity 4 and 2
        // give 2.
        val result = XmlElementList(if (initialCapacity > 4)
            4 else initialCapacity)
        val initialCount = size()
        for (i in 0 until initialCount) {
            val element = get(i)
            val selected = predicate(element)
            if (selected) {
                result.add(element)
            }
        }
        return result
    }

    /**
     * Return the typed value at an index in the list.
     * @param index Index of the value to retrieve.
     * @return Typed value.
     */
    operator fun get(index: Int): XmlElement {
        // Entries are stored untyped, so each one is cast checked and a non-element entry throws a
        // cast error.
        val value = untypedList.get(index)
        if (value !is XmlElement) {
            throw StringUtils.cannotCast(value, "com.sap.cloud.mobile.kotlin.odata.xml.XmlElement")
        }
        return value
    }

    /**
     * Return a list iterator for the enumerated values.
     * @return Iterator for enumerated values.
     */
    override fun iterator(): Iterator<XmlElement> {
        // Iteration goes through the same checked access as get.
        return WrappedList<XmlElement>(this).iterator()
    }

    companion object {
        /** Empty array list.  */
        @JvmField
        val EMPTY: XmlElementList = XmlElementList(Int.MIN_VALUE)
    }
}

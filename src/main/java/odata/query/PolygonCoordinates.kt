/*
 * Keeps PointCoordinates in the base class's untyped list, read back through get with a type
 * check, and renders them as Well-Known Text by joining each element's keyword-less text inside
 * one pair of parentheses.
 */
package odata.query

import odata.support.ByteCharBuffer
import odata.support.StringUtils
import odata.support.WrappedList

class PolygonCoordinates : GeometryCollectionBase, Iterable<PointCoordinates> {

    constructor(capacity: Int) : super(capacity)

    companion object {
        val EMPTY = PolygonCoordinates(Int.MIN_VALUE)
    }

    fun get(index: Int): PointCoordinates {
        val item = untypedList.get(index)
        // A stored element of another type raises a cast exception instead of being returned.
        if (item !is PointCoordinates) {
            throw StringUtils.castException(item, "com.sap.cloud.mobile.kotlin.odata.LineStringCoordinates")
        }
        return item
    }

    fun add(item: PointCoordinates) {
        untypedList.add(item)
    }

    override fun iterator(): Iterator<PointCoordinates> { return WrappedList<PointCoordinates>(this).iterator() }

    /** The Well-Known Text with the keyword. */
    fun toWkt(): String = toWkt(true)

    /** The Well-Known Text (toWkt with the keyword). */
    fun toWktString(): String = toWkt(true)

    /**
     * With elements rendering as a and b the result is "Polygon(a,b)", or "(a,b)" when prefix is
     * false; an empty list gives "Polygon()".
     */
    fun toWkt(prefix: Boolean): String {
        val builder = ByteCharBuffer()
        builder.appendString(if (prefix) "Polygon" else "")
        builder.appendString("(")
        val list = StringList(size)
        for (index in 0 until size) {
            val element = get(index)
            list.add(element.toWkt(false))
        }
        builder.appendString(list.join(",", null))
        builder.appendString(")")
        return builder.toString()
    }

    /**
     * Deep copy: each element is copied and cast back.
     */
    override fun copy(): DataValue {
        val collection = PolygonCoordinates(size)
        for (index in 0 until size) {
            collection.add(get(index).copy() as PointCoordinates)
        }
        return collection
    }
}

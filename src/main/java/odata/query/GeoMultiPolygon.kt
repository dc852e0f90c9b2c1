/*
 * Holds a multipolygon geography value as a list of polygon coordinate entries, and turns it into
 * Well-Known Text or into a new collection of copied entries. Both toWktString and copy reach
 * entries only through getPolygon, which throws a cast error for any entry that is not a
 * PolygonCoordinates.
 */
package odata.query

import odata.support.ByteCharBuffer
import odata.support.StringUtils
import odata.support.WrappedList

class GeoMultiPolygon : ValueCollection, Iterable<Any?> {

    constructor(size : Int) : super(size) {
    }

    companion object {
        val EMPTY:GeoMultiPolygon = GeoMultiPolygon(Int.MIN_VALUE)
    }

    fun toWktString() : String  {
        val t = ByteCharBuffer(1, 0.toByte())
        t.appendString("MultiPolygon")
        t.appendString("(")
        val j = StringList(size())
        val w = size()
        for (i in 0 .. w - 1) {
            val p = getPolygon(i)
            // Each polygon writes its own text through toWkt(false). The pieces are joined with
            // commas inside "MultiPolygon(" and ")".
            j.add(p.toWkt(false))
        }
        t.appendString(j.join(",", null))
        t.appendString(")")
        return t.toString()
    }

    fun getPolygon(i : Int) : PolygonCoordinates {
        val p = this.untypedList.get(i)
        if (p !is PolygonCoordinates)
            throw StringUtils.castError(p, "com.sap.cloud.mobile.kotlin.odata.PolygonCoordinates")
        return p
    }

    override fun iterator() : Iterator<Any?> {
        return WrappedList<Any?>(this).iterator()
    }

    override fun copy(): DataValue {
        var u : ValueCollection = GeoMultiPolygon(size())
        val w = size()
        for (i in 0 .. w - 1) {
            val p = getPolygon(i)
            // Each entry's copy() result is cast back to PolygonCoordinates and is added in the
            // original order.
            u.untypedList.add(p.copy() as PolygonCoordinates)
        }
        return u
    }
}

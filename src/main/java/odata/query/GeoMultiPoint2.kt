/*
 * Holds a multipoint geography value as a list of point coordinate entries, and turns it into
 * Well-Known Text or into a new collection of copied entries. Both toWktString and copy read the
 * list through getPoint, so either one fails on the first entry that is not a CoordinateList.
 */
package odata.query

import odata.support.ByteCharBuffer
import odata.support.StringUtils
import odata.support.WrappedList

class GeoMultiPoint2 : ValueCollection, Iterable<Any?> {

    constructor(size : Int) : super(size) {
    }

    /** The Well-Known Text (toWktString). */
    fun toWkt(): String = toWktString()

    fun toWktString() : String  {
        val t = ByteCharBuffer(1, 0.toByte())
        t.appendString("MultiPoint")
        t.appendString("(")
        val j = StringList(size())
        val w = size()
        for (i in 0 .. w - 1) {
            val p = getPoint(i)
            // Each point writes its own text through toWkt(false, true). The pieces are joined
            // with commas inside "MultiPoint(" and ")".
            j.add(p.toWkt(false, true))
        }
        t.appendString(j.join(",", null))
        t.appendString(")")
        return t.toString()
    }

    fun getPoint(i : Int) : CoordinateList {
        val p = this.untypedList.get(i)
        if (p !is CoordinateList)
            throw StringUtils.castError(p, "com.sap.cloud.mobile.kotlin.odata.PointCoordinates")
        return p
    }

    override fun iterator() : Iterator<Any?> {
        return WrappedList<Any?>(this).iterator()
    }


    companion object {
        val EMPTY:GeoMultiPoint2 = GeoMultiPoint2(Int.MIN_VALUE)
    }

    override fun copy(): DataValue {
        var u : ValueCollection = GeoMultiPoint2(size())
        val w = size()
        for (i in 0 .. w - 1) {
            val p = getPoint(i)
            // Each entry is replaced by the result of its copy(), cast back to CoordinateList, and
            // is added in the same order.
            u.untypedList.add(p.copy() as CoordinateList)
        }
        return u
    }

}

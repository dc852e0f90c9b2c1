package odata.query

/** A point's coordinates (CoordinateList), under the name the spatial values use. */
typealias PointCoordinates = CoordinateList

/** A line's coordinates (LineStringCoordinates). */
typealias LineCoordinates = LineStringCoordinates

/** Several points' coordinates (GeoMultiPoint2). */
typealias MultiPointCoordinates = GeoMultiPoint2

/** A geometry value: a named spatial value with its SRID as id (DataNamed). */
typealias GeometryValue = DataNamed

/** A collection of coordinates (points, lines or rings) that a spatial value is made of. */
abstract class GeometryCollectionBase(capacity: Int) : ValueCollection(capacity)

/** A geography value: its name, its SRID and its Well-Known Text. */
abstract class SpatialValue : DataValue() {
    var name: String? = null
    var srid: Int = 0

    /** The Well-Known Text; [isText] adds the "SRID=n;" prefix. */
    abstract fun formatText(isText: Boolean): String

    override fun toString(): String = formatText(true)
}

/** The points of a line string. */
class LineStringCoordinates(capacity: Int) : GeometryCollectionBase(capacity), Iterable<CoordinateList> {
    fun get(index: Int): CoordinateList = untypedList.get(index) as CoordinateList

    fun add(point: CoordinateList) {
        untypedList.add(point)
    }

    override fun iterator(): Iterator<CoordinateList> = odata.support.WrappedList<CoordinateList>(this).iterator()

    /** "LineString(x y,x y)", or "(x y,x y)" without the keyword. */
    fun toWkt(withKeyword: Boolean): String =
        (if (withKeyword) "LineString" else "") + (0 until size).joinToString(",", "(", ")") { get(it).toWkt(false, false) }

    fun toWkt(): String = toWkt(true)

    override fun copy(): DataValue {
        val copy = LineStringCoordinates(size)
        for (index in 0 until size) copy.add(get(index).copy() as CoordinateList)
        return copy
    }
}

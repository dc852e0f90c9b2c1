/*
 * A geography point. Its text is the coordinates' WKT, prefixed with SRID=srid; when formatText
 * receives true.
 */
package odata.query

class GeographyPoint : SpatialValue() {

    override fun copy(): DataValue {
        val x = GeographyPoint()
        x.name = name
        x.srid = srid
        // The copy keeps a reference to the same coordinates object rather than a new one.
        x.coordinates = coordinates
        return x
    }

    override fun getDataType(): EdmTypeDescriptor {
        return EdmKinds.POINT
    }

    override fun formatText(isText: Boolean): String {
        val prefix = if (isText) "SRID=$srid;" else ""
        val text = coordinates.toWktString()
        return prefix + text
    }

    lateinit var coordinates : GeoMultiPoint2
}

package odata.query

/**
 * Spatial polygon value with its coordinates.
 */
class GeoPolygon : DataNamed() {
    lateinit var coordinates_ : PolygonCoordinates
    /**
     * EDM type accessor
     */
    override fun getDataType(): EdmTypeDescriptor {
        return EdmKinds.GEOGRAPHY_POLYGON
    }
    /**
     * Returns the formatted text for the polygon value.
     * @param withSrid returns the EWKT format text with SRID=
     */
    override fun format(withSrid: Boolean) : String {
        // With withSrid, the WKT gets the "SRID=<id>;" prefix. coordinates_ must be set first, or
        // the lateinit access throws.
        val s = if (withSrid) "SRID=${id};" else ""
        val w = coordinates_.toWkt()
        return "$s$w"
    }
    /**
     * Creates a duplicate instance
     */
    override fun copy(): DataValue {
        val c = GeoPolygon()
        c.name = name
        c.id = id
        // The copy shares the same coordinates object as the original.
        c.coordinates_ = coordinates_
        return c
    }
}

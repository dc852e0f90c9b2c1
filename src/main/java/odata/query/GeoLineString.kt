package odata.query

/**
 * Spatial line string value with its coordinates.
 */
class GeoLineString : DataNamed() {
    lateinit var coordinates_ : LineCoordinates
    /**
     * EDM type accessor
     */
    override fun getDataType(): EdmTypeDescriptor {
        return EdmKinds.GEOGRAPHY_LINE_STRING
    }
    /**
     * Returns the formatted text for the line string value.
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
        val c = GeoLineString()
        c.name = name
        c.id = id
        // The copy shares the same coordinates object as the original.
        c.coordinates_ = coordinates_
        return c
    }
}

package odata.query

/**
 * Internal class to represent on object-based GeometryCollection expression for an OData query.
 */
public class GeometryCollectionExpression : DataNamed() {

    public lateinit var geometries: GeometryCollectionValue

    /**
     * Copy the current expression.
     *
     * @return the copied expression.
     */
    override fun copy(): DataValue {
        val copied: GeometryCollectionExpression = GeometryCollectionExpression()
        val name = this.name
        val geometries = this.geometries
        val id = this.id
        copied.name = name
        // The copy refers to the same geometries object as this one, so a change to it shows
        // through both expressions.
        copied.geometries = geometries
        copied.id = id
        return copied
    }

    /**
     * Return this expression's data type.
     *
     * @return the data type.
     */
    override fun getDataType(): EdmTypeDescriptor = EdmKinds.GEOMETRY_COLLECTION

    /**
     * Return a String representation for the full Geometry_Collection.
     *
     * @return the expression as a String.
     */
    public override fun format(withSrid: Boolean): String {
        val srid = this.id
        var prefix: String
        if (withSrid) {
            // With withSrid, an id of 4326 gives the prefix "SRID=4326;". Otherwise the prefix is
            // empty.
            val sridBuilder = StringBuilder(5 + srid.toString().length)
            prefix = sridBuilder.append("SRID=").append(srid).toString()
            val prefixBuilder = StringBuilder(prefix.length + 1)
            prefix = prefixBuilder.append(prefix).append(";").toString()
        } else {
            prefix = ""
        }

        val geometries = this.geometries
        val items = ArrayList<String>(geometries.size)

        var index = 0
        val count = geometries.size

        while (index < count) {
            val item = geometries.getGeometry(index)
            // Members are formatted without their own SRID, so the SRID appears only once, before
            // the whole collection.
            val itemText: String = item.format(false)
            items.add(itemText)
            ++index
        }

        // An empty collection gives "Collection()".
        val joined = items.joinToString(",")
        return StringBuilder(11 + prefix.length + joined.length)
            .append(prefix)
            .append("Collection(")
            .append(joined)
            .append(")")
            .toString()
    }
}

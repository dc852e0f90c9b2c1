/*
 * Represents a geography point value whose coordinates are held as PolygonCoordinates. copy builds
 * a new instance with the same name, id and coordinates object. format writes the coordinates
 * through toWkt(true), optionally after an SRID prefix.
 */
package odata.query

import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils

class GeographyPointValue : GeometryValue() {
  lateinit var coordinates: PolygonCoordinates

  /**
   * The new value refers to the same coordinates object rather than to a duplicate of it.
   */
  override fun copy(): DataValue {
      val name = this.name
      val id = this.id
      val coordinates = this.coordinates
      val f1 = GeographyPointValue()
      f1.name = name
      f1.id = id
      f1.coordinates = coordinates
      return f1
    }

  override fun getDataType(): EdmTypeDescriptor = EdmKinds.GEOGRAPHY_POINT

  override fun format(useSrid: Boolean): String {
val id = this.id
val s: String
// The prefix is built from "SRID=", the id and ";", with each formatTwo call given the summed
// length of its two parts; without useSrid the prefix is empty.
if (useSrid) {
val s1 = id.toString()
val s2 = MetadataUtils.formatTwo(5 + s1.length, "SRID=", s1)
s = MetadataUtils.formatTwo(s2.length + 1, s2, ";")
} else {
s = ""
}
val s1 = coordinates.toWkt(true)
val length = s.length
return MetadataUtils.formatTwo(s1.length + length, s, s1)
}
}

/*
 * Represents a geometry point value whose coordinates are held as a CoordinateList. copy makes a
 * new instance with the same name, id and coordinates object. format renders the coordinates
 * through toWkt(true, true), optionally after an SRID prefix.
 */
package odata.query

import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils

class GeometryPointValue : GeometryValue() {
  lateinit var coordinates: CoordinateList

  /**
   * The copy shares the coordinates object with the original rather than duplicating it.
   */
  override fun copy(): DataValue {
      val name = this.name
      val id = this.id
      val coordinates = this.coordinates
      val e1 = GeometryPointValue()
      e1.name = name
      e1.id = id
      e1.coordinates = coordinates
      return e1
    }

  override fun getDataType(): EdmTypeDescriptor = EdmKinds.GEOMETRY_POINT

  override fun format(useSrid: Boolean): String {
val id = this.id
val s: String
// The prefix is "SRID=", the id and ";", with each formatTwo call given the summed length of its
// two parts; without useSrid the prefix is empty.
if (useSrid) {
val s1 = id.toString()
val s2 = MetadataUtils.formatTwo(5 + s1.length, "SRID=", s1)
s = MetadataUtils.formatTwo(s2.length + 1, s2, ";")
} else {
s = ""
}
val s1 = coordinates.toWkt(true, true)
val length = s.length
return MetadataUtils.formatTwo(s1.length + length, s, s1)
}
}

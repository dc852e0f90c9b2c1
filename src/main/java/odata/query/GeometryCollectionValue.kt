/*
 * Holds geometry values in the untyped list inherited from ValueCollection and checks on each
 * access that an element is a GeometryValue. copy builds a deep copy element by element, and
 * iteration goes through a WrappedList view of the collection.
 */
package odata.query

import odata.support.StringUtils
import odata.support.WrappedList
import com.sap.cloud.mobile.kotlin.odata.core.CastException

/**
 * Represents a geometric collection and supports random access into its component shapes.
 */
class GeometryCollectionValue(i: Int) : ValueCollection(i), Iterable<Any?> {
  /**
   * Gets the [i]-th shape in this collection.
   */
  fun getGeometry(i: Int): GeometryValue {
// An element that is not a GeometryValue leads to the exception built by castError, so callers
// never receive a wrongly typed value.
val o = untypedList[i]
if (o is GeometryValue) {
return o
} else {
val c = CastException.defaultCode
throw StringUtils.castError(o, "com.sap.cloud.mobile.kotlin.odata.GeometryValue")
}
}

  override fun copy(): DataValue {
// The copy is created with the current size as its argument. Each element is then copied through
// its own copy method, and the result must again be a GeometryValue before it is added.
val u1 = GeometryCollectionValue(this.size)
val w = size
for (i in 0 until w) {
val x: DataValue
x = getGeometry(i)
val x1 = x.copy()
if (x1 is GeometryValue) {
u1.untypedList.add(x1)
} else {
val c = CastException.defaultCode
throw StringUtils.castError(x1, "com.sap.cloud.mobile.kotlin.odata.GeometryValue")
}
}
return u1
}

  override fun iterator(): Iterator<*> {
return WrappedList<Any?>(this).iterator()
}

  companion object {
val EMPTY = GeometryCollectionValue(Int.MIN_VALUE)
}
}

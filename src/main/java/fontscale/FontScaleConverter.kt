/*
 * Holds two parallel arrays of sp and dp points and converts in both directions through
 * CodecHelper.interpolateCurve: toDp reads the curve from sp to dp, and toSp swaps the arrays to
 * read it from dp to sp.
 */
package fontscale

import app.core.CodecHelper

/**
 * Converts between sp and dp by interpolating between the paired values of the two arrays.
 */
class FontScaleConverter(val fromSpValues: FloatArray, val toDpValues: FloatArray) : ScaleConverter {
  /**
   * Throws IllegalArgumentException when the lengths differ or both arrays are empty, so each
   * conversion always has at least one point.
   */
  init {
    require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
      "Array lengths must match and be nonzero"
    }
  }

  override fun toSp(value: Float): Float {
    return CodecHelper.interpolateCurve(value, toDpValues, fromSpValues)
  }

  override fun toDp(value: Float): Float {
    return CodecHelper.interpolateCurve(value, fromSpValues, toDpValues)
  }

  /**
   * The arrays are stored as given and compared by content, so changing one after construction
   * also changes the results of equals and hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null) return false
    if (other !is FontScaleConverter) return false

    return this.fromSpValues.contentEquals(other.fromSpValues) &&
        this.toDpValues.contentEquals(other.toDpValues)
  }

  override fun hashCode(): Int {
    var result = fromSpValues.contentHashCode()
    result = 31 * result + toDpValues.contentHashCode()
    return result
  }

  override fun toString(): String {
    return "FontScaleConverter{" +
        "fromSpValues=" + fromSpValues.contentToString() +
        ", toDpValues=" + toDpValues.contentToString() +
        "}"
  }
}

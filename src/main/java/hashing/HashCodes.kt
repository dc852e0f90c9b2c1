package hashing

/** Steps of the field-by-field hash that data classes use. */
object HashCodes {
    /** Adds the hash of [value] to [acc] and multiplies by [multiplier]: (acc + value) * multiplier. */
    @JvmStatic
    fun mixInt(value: Int, acc: Int, multiplier: Int): Int = (acc + Integer.hashCode(value)) * multiplier
}

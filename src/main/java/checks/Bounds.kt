package checks

/** Range checks of array slices. */
object Bounds {
    /** Throws ArrayIndexOutOfBoundsException unless offset and count lie inside an array of arrayLength. */
    fun checkOffsetAndCount(arrayLength: Int, offset: Int, count: Int) =
        okhttp3.internal.checkOffsetAndCount(arrayLength.toLong(), offset.toLong(), count.toLong())
}

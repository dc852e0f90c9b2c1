/*
 * Provides shared empty arrays and binary searches over the sorted first size elements of int and
 * long arrays. A search returns the matching index, or the bitwise complement of the insertion
 * point when the value is absent.
 */
package collections.util

object ArrayUtils {

    val EMPTY_INTS: IntArray = IntArray(0)
    val EMPTY_LONGS: LongArray = LongArray(0)
    val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(0)

    fun binarySearchInts(size: Int, value: Int, array: IntArray): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            // ushr keeps the midpoint non-negative even when low + high overflows Int.
            val mid = (low + high) ushr 1
            val midVal = array[mid]
            when {
                midVal < value -> low = mid + 1
                // This branch is reached only when midVal is not below value, so it means equal.
                // With duplicates, any one of the equal indexes may be returned.
                midVal <= value -> return mid
                else -> high = mid - 1
            }
        }
        // Example: searching 4 in [1,3,5] with size 3 ends with low = 2 and returns inv(2) = -3.
        return low.inv()
    }

    fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val midVal = array[mid]
            when {
                midVal < value -> low = mid + 1
                midVal <= value -> return mid
                else -> high = mid - 1
            }
        }
        return low.inv()
    }

    fun throwIllegalArgument(message: String) {
        throw IllegalArgumentException(message)
    }
}

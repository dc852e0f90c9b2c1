package util.collections

import androidx.compose.ui.text.font.e_2
import androidx.compose.ui.text.font.f_2
import java.util.ConcurrentModificationException

/**
 * Array-based container
 * storing Key-Value Pairs
 * @property hashes hash values of the keys, kept sorted
 * @property array Stores the objects (key-value pairs) in the map.
 * @property size Int variable defines the size of the map
 */
class ArrayBackedMap {

	/**
	 * Kept sorted ascending and parallel to array: entry i has its hash here, its key at array[2i]
	 * and its value at array[2i+1].
	 */
	var hashes: IntArray = IntArray(0)
	var array: Array<Any?> = arrayOfNulls(0)
	var size: Int = 0

	/**
	 * Returns null both for a missing key and for a key mapped to null.
	 */
	fun get(key: Any?): Any? = when (key) {
		null -> indexOfNull()
		else -> indexOf(key.hashCode(), key)
	}.let { if (it >= 0) array[(it shl 1) + 1] else null }

	/**
	 * Finds the position (index) of the given key in the hashes array using binary search
	 * @param hash Hash Code
	 * @param key Unique element used for storing and retrieving the values
	 * @return the position number (index) of the given key in the hashes array,
	 * or the inverted insertion index if the key is absent
	 */
	fun indexOf(hash: Int, key: Any?): Int {
		val size = size

		if (size == 0) {
			return -1
		}

		// The search may land anywhere in a run of equal hashes, so colliding keys are scanned in
		// both directions.
		val index = SortedArrays.binarySearch(size, hash, hashes)

		if (index < 0 || key == array[index shl 1]) {
			return index
		}

		var i = index + 1;

		while (i < size && hashes[i] == hash) {
			if (key == array[i shl 1]) {
				return i
			}
			++i
		}

		var j = index - 1
		while (j >= 0 && hashes[j] == hash) {
			if (key == array[j shl 1]) {
				return j
			}
			--j
		}

		// Inverting the end of the equal-hash run makes put insert there, keeping equal hashes
		// contiguous.
		return i.inv()
	}

	// The null key is stored under hash 0
	fun indexOfNull(): Int {
		val size = size

		if (size == 0)
			return -1

		val index = SortedArrays.binarySearch(size, 0, hashes);

		if (index < 0 || array[index shl 1] == null)
			return index

		var i = index + 1
		while (i < size && hashes[i] == 0) {
			if (array[i shl 1] == null)
				return i
			i++
		}

		var j = index - 1
		while (j >= 0 && hashes[j] == 0) {
			if (array[j shl 1] == null)
				return j
			j--
		}

		return i.inv()
	}

	fun put(key: f_2?, value: e_2?): Any? {
		val oSize = this.size;
		val hash = key?.hashCode() ?: 0
		val iNull = if (key == null) indexOfNull() else indexOf(hash, key);

		if (iNull >= 0) {
			val iNotNull = (iNull shl 1) + 1
			val oldValue = array[iNotNull]
			array[iNotNull] = value
			return oldValue
		}

		val index = iNull.inv()

		// Grows capacity 0-3 to 4, 4-7 to 8, then by half, so 8 becomes 12. A new map starts with
		// empty arrays, so its first put grows them to 4.
		if (oSize >= hashes.size) {
			val n = when {
				oSize >= 8 -> oSize + (oSize shr 1)
				oSize < 4 -> 4
				else -> 8
			}

			hashes = hashes.copyOf(n)
			array = array.copyOf(n shl 1)

			if (oSize != size)
				throw ConcurrentModificationException()
		}

		if (index < oSize) {
			// Shifts entries from index one slot right to open a gap for the new entry.
			hashes.copyInto(hashes, index + 1, index, oSize)
			array.copyInto(array, (index + 1) shl 1, index shl 1, size shl 1)
		}

		if (oSize == size && index < hashes.size) {
			hashes[index] = hash
			array[index shl 1] = key
			array[(index shl 1) + 1] = value
			this.size = oSize + 1
			return null
		}

		throw ConcurrentModificationException()
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true

		try {
			when(other) {
				is ArrayBackedMap -> {
					val size = size
					if (size != other.size)
						return false

					for (i in 0 until size) {
						val key = array[i shl 1]
						val value = array[(i shl 1) + 1]

						// A null value matches only if the key is also present in other, which
						// separates null-valued keys from absent ones.
						if (value == null) {
							if (other.get(key) != null
								|| (if (key == null) other.indexOfNull() else other.indexOf(key.hashCode(), key)) < 0)
								return false
						}
						else if (value != other.get(key))
							return false
					}
				}
				is Map<*, *> -> {
					if (size != other.size)
						return false

					val iterator = other as Map<Any?, Any?>

					for (i in 0 until size) {
						val key = array[i shl 1]
						val value = array[(i shl 1) + 1]
						val oValue = iterator[key]

						if (value == null) {
							if (oValue != null || !iterator.containsKey(key)) {
								return false
							}
						}
						else if (value != oValue)
							return false
					}
				}
				else -> return false
			}
		} catch (e: NullPointerException) {
			return false
		} catch (e: ClassCastException) {
			return false
		}

		return true
	}

	override fun hashCode(): Int {
		val size = size
		val indices = hashes
		val array = array

		var result = 0
		var i = 0
		var v = 1

		while (i < size) {
			val value = array[v]
			// Summing per entry makes the result independent of entry order.
			result += (value?.hashCode() ?: 0) xor indices[i]
			i++
			v += 2
		}

		return result
	}

	override fun toString(): String {
		val size = size

		if (size <= 0) {
			return "{}"
		}

		val buffer = StringBuilder(size * 28)
		buffer.append('{')

		for (i in 0 until size) {
			if (i > 0) {
				buffer.append(", ")
			}

			val key = array[i shl 1]

			// A map holding itself prints a placeholder instead of recursing forever.
			if (key !== this) {
				buffer.append(key)
			}
			else {
				buffer.append("(this Map)")
			}

			buffer.append('=')

			val value = array[(i shl 1) + 1]

			if (value !== this) {
				buffer.append(value)
			}
			else {
				buffer.append("(this Map)")
			}
		}

		buffer.append('}')
		return buffer.toString()
	}
}

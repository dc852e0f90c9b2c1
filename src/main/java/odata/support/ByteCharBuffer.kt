/*
 * Keeps a growable array of either bytes or chars together with a fill count, so data or text can
 * be built up one value or one run at a time. Every append first reserves room through
 * ensureCapacity, which grows the array and also sets size, and only then writes into the slots it
 * has just claimed. Reads check the index against size, not against the array length. toByteArray,
 * substring and toString return only the filled part.
 */
package odata.support

// type 0 stores bytes, type 1 stores chars.
class ByteCharBuffer(
    capacity: Int,
    type: Int,
) {

    companion object {
        val EMPTY_BYTES = ByteArray(0)
        val EMPTY_CHARS = CharArray(0)
    }

    val type: Int

    /**
     * Holds a CharArray when type is 1 and a ByteArray otherwise. The casts in each method depend
     * on this, so calling a byte method on a char buffer, or the reverse, throws a
     * ClassCastException.
     */
    var array: Any

    /**
     * Count of filled slots; capacity, the array length, is never smaller than this.
     */
    var size: Int

    var capacity: Int

    /** An empty char buffer. */
    constructor() : this(16, 1)

    /** An empty char buffer of the given capacity. */
    constructor(initialSize: Int) : this(initialSize, 1)

    // The byte parameter only tells this overload apart from the primary constructor.
    constructor(type: Int, marker: Byte) : this(16, if (type == 1) 1 else 0)

    /**
     * The empty arrays are only placeholders until an array of the requested capacity replaces
     * them below.
     */
    init {
        this.type = type
        if (type == 1)
            this.array = EMPTY_CHARS
        else
            this.array = EMPTY_BYTES
        if (type == 1) {
            val data = CharArray(capacity)
            this.array = data
            this.capacity = capacity
            this.size = 0
        } else {
            val data = ByteArray(capacity)
            this.array = data
            this.capacity = capacity
            this.size = 0
        }
    }

    fun appendByte(value: Byte) {
        val position = size
        val limit = this.capacity
        if (position >= limit) {
            // Past the end, ensureCapacity both grows the array and sets size to position + 1, so
            // this branch needs no separate size update.
            ensureCapacity(position + 1)
        } else {
            size = position + 1
        }
        (array as ByteArray)[position] = value
    }

    fun appendChar(value: Char) {
        val position = size
        val limit = this.capacity
        if (position >= limit) {
            ensureCapacity(position + 1)
        } else {
            this.size = position + 1
        }
        (array as CharArray)[position] = value
    }

    /** Appends text (appendString). */
    fun append(value: String?) = appendString(value)

    fun appendString(value: String?) {
        if (value == null) {
            // A null is written as the four characters of "null".
            appendString("null")
            return
        }

        val data = this.size
        val position = value.length
        // ensureCapacity already moves size to the new end, so the loop only fills slots that size
        // already counts.
        ensureCapacity(data + position)
        val chars = array as CharArray
        for (i in 0 until position) {
            chars[data + i] = value[i]
        }
    }

    fun appendBytes(value: ByteArray?) {
        if (value == null) {
            // A null is written as the four ASCII bytes of the word null.
            appendByte('n'.code.toByte())
            appendByte('u'.code.toByte())
            appendByte('l'.code.toByte())
            appendByte('l'.code.toByte())
            return
        }
        val data = this.size
        val position = value.size
        ensureCapacity(data + position)
        value.copyInto(array as ByteArray, data, 0, position)
    }

    /**
     * Reports through StringUtils.fail when the index is negative or at or past size, and the
     * message names the buffer kind. For example, index 5 on a buffer holding 5 values gives
     * "index = 5, length = 5".
     */
    fun checkIndex(index: Int) {
        if (type == 0) {
            if (index < 0) {
                StringUtils.fail(StringUtils.concat(StringUtils.concat3(StringUtils.concat("ByteBuffer: index out of bounds (index = ", index.toString()), ", length = ", size.toString()), ")"))
            } else if (index >= size) {
                StringUtils.fail(StringUtils.concat(StringUtils.concat3(StringUtils.concat("ByteBuffer: index out of bounds (index = ", index.toString()), ", length = ", size.toString()), ")"))
            }
        } else {
            if (index < 0) {
                StringUtils.fail(StringUtils.concat(StringUtils.concat3(StringUtils.concat("CharBuffer: index out of bounds (index = ", StringUtils.toStringRadix(index, 10)), ", length = ", StringUtils.toStringRadix(size, 10)), ")"))
            } else if (index >= size) {
                StringUtils.fail(StringUtils.concat(StringUtils.concat3(StringUtils.concat("CharBuffer: index out of bounds (index = ", StringUtils.toStringRadix(index, 10)), ", length = ", StringUtils.toStringRadix(size, 10)), ")"))
            }
        }
    }

    fun byteAt(index: Int): Byte {
        checkIndex(index)
        return (array as ByteArray)[index]
    }

    fun charAt(index: Int): Char {
        checkIndex(index)
        return (array as CharArray)[index]
    }

    /**
     * Treats end as exclusive and does no clamping, unlike copyRange; equal bounds give an empty
     * string.
     */
    fun substring(start: Int, end: Int): String {
        if (start == end) {
            return ""
        }
        return String(array as CharArray, start, end - start)
    }

    /**
     * Works on the whole array, not only the filled part. For 0 to the array length it returns the
     * backing array itself instead of a copy. For example, on a 10-byte array, start -3 and end 10
     * give the range 7 to 10, a new 3-byte array.
     */
    fun copyRange(start: Int, end: Int): ByteArray {
        if (start == end) {
            return StringUtils.EMPTY_BYTES
        }
        val bytes = array as ByteArray
        val size = bytes.size
        // Negative bounds count from the end; both are clamped to the array.
        var from = if (start >= 0) start else size + start
        if (from <= 0) {
            from = 0
        }
        if (from > size) {
            from = size
        }
        var data = if (end >= 0) end else size + end
        if (data <= 0) {
            data = 0
        }
        if (data >= size) {
            data = size
        }
        if (data <= from) {
            return ByteArray(0)
        }
        if (start == 0 && end == bytes.size) {
            return bytes
        }
        val result = ByteArray(data - from)
        bytes.copyInto(result, 0, from, data)
        return result
    }

    /**
     * Sets size to required afterwards, even when that is less than the current size. Growth
     * starts when required reaches capacity, not only when it passes it, and the new length is
     * double the requirement. For example, with capacity 16, asking for 16 gives a 32-slot array.
     * Only the filled prefix is copied across.
     */
    fun ensureCapacity(required: Int) {
        if (type == 0) {
            if (required >= capacity) {
                val capacity = required * 2
                val data = ByteArray(capacity)
                val array = array as ByteArray
                array.copyInto(data, 0, 0, size)
                this.array = data
                this.capacity = capacity
            }
            size = required
        } else {
            if (required >= capacity) {
                val capacity = required * 2
                val data = CharArray(capacity)
                (array as CharArray).copyInto(data, 0, 0, size)
                this.array = data
                this.capacity = capacity
            }
            size = required
        }
    }

    /**
     * Through copyRange, this returns a copy unless size equals the array length, in which case
     * the backing array itself comes back. For example, a 16-slot buffer holding 5 bytes gives a
     * new 5-byte array.
     */
    fun toByteArray(): ByteArray {
        return copyRange(0, size)
    }

    /** The bytes without a copy where the array is exactly full; callers must not change them. */
    fun toBytesReadOnly(): ByteArray = copyRange(0, size)

    /**
     * Only a char buffer renders its contents; a byte buffer falls back to the default object
     * text.
     */
    override fun toString(): String {
        return if (type == 1)
            substring(0, size)
        else
            super.toString()
    }
}

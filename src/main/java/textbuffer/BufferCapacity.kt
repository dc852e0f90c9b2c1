package textbuffer

/** The capacity of a message buffer: the fixed part, the separators and the text that goes into it. */
object BufferCapacity {
    fun add(base: Int, extra: Int, text: Any?): Int = base + extra + (text?.toString()?.length ?: 4)
}

package outline

/** Shared steps of the hand-written equals, hashCode and toString of the text classes. */
object Outlines {
    /** Appends the value and the closing text, and returns the whole string. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Int, suffix: String): String =
        builder.append(value).append(suffix).toString()

    /** Adds the value's hash to the running hash, then multiplies by the given factor. */
    @JvmStatic
    fun hashStep(value: Int, hash: Int, factor: Int): Int = (Integer.hashCode(value) + hash) * factor
}

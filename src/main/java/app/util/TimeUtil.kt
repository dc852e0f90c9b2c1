package app.util

object TimeUtil {
    /** Microseconds to milliseconds; the unset and end-of-source markers pass through unchanged. */
    @JvmStatic
    fun usToMs(timeUs: Long): Long =
        if (timeUs == -9_223_372_036_854_775_807L || timeUs == Long.MIN_VALUE) timeUs else timeUs / 1000
}

package provider

/**
 * The agent's clock: the current time in milliseconds.
 */
fun interface TimeProvider {
    fun now(): Long
}

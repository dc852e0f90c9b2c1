package crypto

/**
 * Counts the failed parts of an OData batch response (not a cipher class: the online provider's
 * batch reader names it here). The kind and flag of the constructor are the holder's tag, unused.
 */
class FailureCounter(kind: Int, flag: Boolean) {
    /** How many parts failed. */
    var failures: Int = 0
        private set

    /** Counts one failed part. */
    fun record() {
        failures++
    }

    /** Counts one failed part (record), as the query part handler names it. */
    fun countDown() = record()
}

/*
 * Holds a retry count and an optional reason, which may be null.
 */
package retry

data class RetryInfo(val count: Int, val reason: String?)

/*
 * Error action around a throwable, under the name fetchKitDetailWithKeyFailed, that getError
 * exposes as given.
 */
package app.action

class FetchKitDetailWithKeyFailed(val throwable: Throwable) : app.action.ErrorAction("fetchKitDetailWithKeyFailed") {
    override fun getError(): Throwable = throwable
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchKitDetailWithKeyFailed) return false
        // The throwable is the sole field, so it alone decides equality and the hash.
        if (throwable != other.throwable) return false
        return true
    }

    override fun hashCode(): Int {
        return throwable.hashCode()
    }

    override fun toString(): String {
        return "FetchKitDetailWithKeyFailed(throwable=$throwable)"
    }
}

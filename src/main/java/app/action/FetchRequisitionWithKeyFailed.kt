/*
 * Wraps a throwable as the error action fetchRequisitionWithKeyFailed; getError returns it as
 * stored.
 */
package app.action

class FetchRequisitionWithKeyFailed(val throwable: Throwable) : app.action.ErrorAction("fetchRequisitionWithKeyFailed") {
    override fun getError(): Throwable = throwable
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchRequisitionWithKeyFailed) return false
        // Only the throwable is compared, matching hashCode, which hashes that same field.
        if (throwable != other.throwable) return false
        return true
    }

    override fun hashCode(): Int {
        return throwable.hashCode()
    }

    override fun toString(): String {
        return "FetchRequisitionWithKeyFailed(throwable=$throwable)"
    }

}

/*
 * Error action under the name fetchRequisitionAfterLineItemDetailsUpdateFailed that carries one
 * throwable, returned by getError and used alone for equality, hashing and the toString text.
 */
package app.action

class FetchRequisitionAfterLineItemDetailsUpdateFailed(val throwable: Throwable) : app.action.ErrorAction("fetchRequisitionAfterLineItemDetailsUpdateFailed") {
    override fun getError(): Throwable = throwable
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchRequisitionAfterLineItemDetailsUpdateFailed) return false
        // Another class never compares equal, even another error action.
        if (throwable != other.throwable) return false
        return true
    }

    override fun hashCode(): Int {
        return throwable.hashCode()
    }

    override fun toString(): String {
        return "FetchRequisitionAfterLineItemDetailsUpdateFailed(throwable=$throwable)"
    }
}

/*
 * Error action named fetchRequisitionToApproveSetFailed that wraps one throwable and reports it
 * through getError.
 */
package app.action

class FetchRequisitionToApproveSetFailed(val throwable: Throwable) :
    app.action.ErrorAction("fetchRequisitionToApproveSetFailed") {
    override fun getError(): Throwable = throwable
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchRequisitionToApproveSetFailed) return false
        // The check defers to the throwable's equals, so equal wrapped errors yield equal actions
        // with equal hashes.
        if (throwable != other.throwable) return false
        return true
    }

    override fun hashCode(): Int {
        return throwable.hashCode()
    }

    override fun toString(): String {
        return "FetchRequisitionToApproveSetFailed(throwable=$throwable)"
    }
}

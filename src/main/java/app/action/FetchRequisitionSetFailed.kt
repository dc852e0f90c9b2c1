/*
 * Holds a throwable as the error action fetchRequisitionSetFailed, with getError giving it back.
 */
package app.action

class FetchRequisitionSetFailed(val throwable: Throwable) : app.action.ErrorAction("fetchRequisitionSetFailed") {
    override fun getError(): Throwable = throwable
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchRequisitionSetFailed) return false

        // Throwable equality decides action equality, matching the hash taken from the throwable.
        if (throwable != other.throwable) return false

        return true
    }

    override fun hashCode(): Int {
        return throwable.hashCode()
    }

    override fun toString(): String {
        return "FetchRequisitionSetFailed(throwable=$throwable)"
    }

}

package app.action

/** Reject of the requisition failed; equals and hashCode follow only the throwable. */
class RejectRequisitionFailed(val throwable: Throwable) : ErrorAction("rejectRequisitionFailed") {
    override fun getError(): Throwable = throwable
    override fun equals(other: Any?): Boolean = other is RejectRequisitionFailed && throwable == other.throwable
    override fun hashCode(): Int = throwable.hashCode()
    override fun toString(): String = "RejectRequisitionFailed(throwable=$throwable)"
}

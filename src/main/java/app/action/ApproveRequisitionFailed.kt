package app.action

/** Approve of the requisition failed; equals and hashCode follow only the throwable. */
class ApproveRequisitionFailed(val throwable: Throwable) : ErrorAction("approveRequisitionFailed") {
    override fun getError(): Throwable = throwable
    override fun equals(other: Any?): Boolean = other is ApproveRequisitionFailed && throwable == other.throwable
    override fun hashCode(): Int = throwable.hashCode()
    override fun toString(): String = "ApproveRequisitionFailed(throwable=$throwable)"
}

package app.action

/** Loading a requisition's approval flow failed with [throwable]. */
data class ApprovalNodesFailed(val throwable: Throwable) : ErrorAction("approvalNodesFailed") {
    override fun getError(): Throwable = throwable
}

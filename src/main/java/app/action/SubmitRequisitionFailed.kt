package app.action

/** Submitting the cart's requisition failed with [throwable]. */
data class SubmitRequisitionFailed(val throwable: Throwable) : ErrorAction("submitRequisitionFailed") {
    override fun getError(): Throwable = throwable
}

package app.action

/** Fetching the user's open requisition (the cart) failed with [throwable]. */
data class FetchActiveRequisitionFailed(val throwable: Throwable) : ErrorAction("fetchActiveRequisitionFailed") {
    override fun getError(): Throwable = throwable
}

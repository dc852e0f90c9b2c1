package app.action

/** Creating a requisition (the cart's draft) failed with [throwable]. */
data class CreateRequisitionFailed(val throwable: Throwable) : ErrorAction("createRequisitionFailed") {
    override fun getError(): Throwable = throwable
}

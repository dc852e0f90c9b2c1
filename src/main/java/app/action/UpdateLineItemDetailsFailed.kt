package app.action

/** Updating a line item's details failed with [throwable]. */
data class UpdateLineItemDetailsFailed(val throwable: Throwable) : ErrorAction("updateLineItemDetailsFailed") {
    override fun getError(): Throwable = throwable
}

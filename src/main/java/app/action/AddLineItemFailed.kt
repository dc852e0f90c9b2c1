package app.action

/** Adding a line item to the cart's draft failed with [throwable]. */
data class AddLineItemFailed(val throwable: Throwable) : ErrorAction("addLineItemFailed") {
    override fun getError(): Throwable = throwable
}

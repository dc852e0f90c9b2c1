package app.action

/** A cart operation failed with [throwable]. */
data class DeleteLineItemFailed(val throwable: Throwable) : ErrorAction("deleteLineItemFailed") {
    override fun getError(): Throwable = throwable
}

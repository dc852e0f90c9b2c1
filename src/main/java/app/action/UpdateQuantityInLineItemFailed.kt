package app.action

/** A cart operation failed with [throwable]. */
data class UpdateQuantityInLineItemFailed(val throwable: Throwable) : ErrorAction("updateQuantityInLineItemFailed") {
    override fun getError(): Throwable = throwable
}

package app.action

/** A cart operation failed with [throwable]. */
data class CleanRequisitionFailed(val throwable: Throwable) : ErrorAction("cleanRequisitionFailed") {
    override fun getError(): Throwable = throwable
}

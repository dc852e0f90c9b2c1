package app.action

/** An error that a screen caught and only logs, such as a failed search suggestion lookup. */
data class ErrorEvent(val throwable: Throwable) : ErrorAction("errorEvent") {
    override fun getError(): Throwable = throwable
}

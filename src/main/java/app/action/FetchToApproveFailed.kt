package app.action

/** Logged when a page of requisitions to approve failed to load. */
data class FetchToApproveFailed(val throwable: Throwable) : ErrorAction("fetchToApproveFailed") {
    override fun getError(): Throwable = throwable
}

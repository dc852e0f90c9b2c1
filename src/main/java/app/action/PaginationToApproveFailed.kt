package app.action

/** Logged when a page of requisitions to approve failed to load. */
data class PaginationToApproveFailed(val throwable: Throwable) : ErrorAction("paginationToApproveFailed") {
    override fun getError(): Throwable = throwable
}

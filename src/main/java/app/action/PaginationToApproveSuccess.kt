package app.action

/** Logged when the requisitions screen has loaded a page of requisitions to approve. */
object PaginationToApproveSuccess : NamedAction("paginationToApproveSuccess")

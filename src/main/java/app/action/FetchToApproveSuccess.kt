package app.action

/** Logged when the requisitions screen has loaded a page of requisitions to approve. */
object FetchToApproveSuccess : NamedAction("fetchToApproveSuccess")

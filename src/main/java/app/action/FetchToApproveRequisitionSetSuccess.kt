package app.action

/** Logged when the home screen has loaded its list. */
object FetchToApproveRequisitionSetSuccess : NamedAction("fetchToApproveRequisitionSetSuccess")

package app.action

/** Logged when the home screen has loaded its list. */
object FetchRequisitionSetSuccess : NamedAction("fetchRequisitionSetSuccess")

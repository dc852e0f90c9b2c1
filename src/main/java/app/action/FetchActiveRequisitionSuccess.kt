package app.action

/** The user's open requisition (the cart) was fetched. */
object FetchActiveRequisitionSuccess : NamedAction("fetchActiveRequisitionSuccess")

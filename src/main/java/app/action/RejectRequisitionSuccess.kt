package app.action

/** The requisition was rejectd. */
object RejectRequisitionSuccess : NamedAction("rejectRequisitionSuccess")

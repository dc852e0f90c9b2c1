package app.action

/** The requisition was approved. */
object ApproveRequisitionSuccess : NamedAction("approveRequisitionSuccess")

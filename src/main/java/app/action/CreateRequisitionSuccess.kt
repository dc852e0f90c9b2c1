package app.action

/** A new requisition (the cart's draft) was created. */
object CreateRequisitionSuccess : NamedAction("createRequisitionSuccess")

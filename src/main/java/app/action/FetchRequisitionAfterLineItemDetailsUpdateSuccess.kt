package app.action

/** The requisition was reloaded after a line item's details were updated. */
object FetchRequisitionAfterLineItemDetailsUpdateSuccess : NamedAction("fetchRequisitionAfterLineItemDetailsUpdateSuccess")

package app.action

/** The checkout form's changes are being saved to the requisition. */
object UpdateRequisitionStarted : NamedAction("updateRequisitionStarted")

/** The checkout form's changes were saved to the requisition. */
object UpdateRequisitionSucceeded : NamedAction("updateRequisitionSucceeded")

/** Saving the checkout form's changes to the requisition failed. */
object UpdateRequisitionFailed : NamedAction("updateRequisitionFailed")

package app.action

/** An attachment of the checkout was deleted from its list. */
object DeleteAttachmentTapped : NamedAction("deleteAttachmentTapped")

/** The requisition submitted screen was shown. */
object SubmitRequisitionSuccessViewShown : NamedAction("submitRequisitionSuccessViewShown")

/** The requisition submitted screen was closed. */
object SubmitRequisitionCloseTapped : NamedAction("submitRequisitionCloseTapped")

/** The requisition submitted screen's "view details" was tapped. */
object ViewDetailsEvent : NamedAction("viewDetailsEvent")

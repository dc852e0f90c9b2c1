package app.action

/** Logged when the user taps an attachment to view it (the requisition details screen). */
object ViewAttachmentTapped : NamedAction("viewAttachmentTapped")

package app.action

/** An attachment was deleted from the cart's draft. */
object DeleteAttachmentSuccess : NamedAction("deleteAttachmentSuccess")

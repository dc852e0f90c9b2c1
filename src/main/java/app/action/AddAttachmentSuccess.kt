package app.action

/** An attachment was uploaded to the cart's draft. */
object AddAttachmentSuccess : NamedAction("addAttachmentSuccess")

package app.action

/** Adding an attachment to the cart's draft failed with [throwable]. */
data class AddAttachmentFailed(val throwable: Throwable) : ErrorAction("addAttachmentFailed") {
    override fun getError(): Throwable = throwable
}

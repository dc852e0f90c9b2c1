package app.action

/** Deleting an attachment from the cart's draft failed with [throwable]. */
data class DeleteAttachmentFailed(val throwable: Throwable) : ErrorAction("deleteAttachmentFailed") {
    override fun getError(): Throwable = throwable
}

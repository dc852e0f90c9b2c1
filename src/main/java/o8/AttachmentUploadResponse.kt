package o8

/**
 * The back end's answer to an attachment upload: the stored attachment's id (baseId), its name, when
 * it was created and who uploaded it. AttachmentUploadResponseSerializer reads and writes it.
 */
data class AttachmentUploadResponse(
    val isExternal: Boolean,
    val name: String,
    val timeCreated: String,
    val baseId: String,
    val user: UploadingUser
) {
    companion object
}

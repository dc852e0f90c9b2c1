package o8

import com.sap.ariba.ibx.api.ariba.data.service.attachment.AttachmentUploadResponseSerializer
import kotlinx.serialization.Serializable

/**
 * The back end's answer to an attachment upload: the stored attachment's id (baseId), its name, when
 * it was created and who uploaded it. AttachmentUploadResponseSerializer reads and writes it.
 */
@Serializable(with = AttachmentUploadResponseSerializer::class)
data class AttachmentUploadResponse(
    val isExternal: Boolean,
    val name: String,
    val timeCreated: String,
    val baseId: String,
    val user: UploadingUser
) {
    companion object
}

package app.attachment3

import com.sap.cloud.mobile.fiori.attachment.a_2

/**
 * uploadId is matched against the attachment's attachmentId when it is removed after upload.
 */
data class UploadAttachmentItem(val requisitionId: String,
                                val uploadId: String,
                                val attachment: a_2
)

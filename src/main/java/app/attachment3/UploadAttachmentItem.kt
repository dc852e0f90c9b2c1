/*
 * Pairs one attachment awaiting upload with its requisition id and upload id.
 */
package app.attachment3

import com.sap.cloud.mobile.fiori.attachment.AttachmentItem2

data class UploadAttachmentItem(val requisitionId: String,
                                val uploadId: String,
                                val attachment: AttachmentItem2
)

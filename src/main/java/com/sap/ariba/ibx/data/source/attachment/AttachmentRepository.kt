/*
 * Implements the attachment contract by handing each operation to either a local or a remote
 * implementation, picked through a ConditionalInvoker. The repository keeps no state of its own
 * and passes every argument through unchanged, so the Result it returns is whatever the selected
 * source returns.
 */
package com.sap.ariba.ibx.data.source.attachment

import app.flow2.ConditionalInvoker
import java.io.File

// Each call is run against the local or the remote source, as the router decides.
class AttachmentRepository(
    private val local: AttachmentDataSource,
    private val remote: AttachmentDataSource,
    private val router: ConditionalInvoker
) : AttachmentDataSource {
    /**
     * Named arguments keep the four String parameters from being passed in the wrong order.
     */
    override suspend fun uploadAttachment(
        companyId: String,
        invoiceId: String,
        file: File,
        fileName: String,
        attachmentType: String
    ) = router.invokeSelected(local, remote) {
        it.uploadAttachment(
            companyId = companyId,
            invoiceId = invoiceId,
            file = file,
            fileName = fileName,
            attachmentType = attachmentType
        )
    }

    override suspend fun downloadAttachment(companyId: String, userId: String, attachmentGuid: String, file: File) =
        router.invokeSelected(local, remote) {
            it.downloadAttachment(companyId = companyId, userId = userId, attachmentGuid = attachmentGuid, file = file)
        }

    override suspend fun deleteAttachment(companyId: String, userId: String, attachmentGuid: String) =
        router.invokeSelected(local, remote) { it.deleteAttachment(companyId, userId, attachmentGuid) }
}

/*
 * Answers every attachment operation with immediate success, ignoring all arguments and touching
 * no file or storage.
 */
package com.sap.ariba.ibx.data.source.attachment

import java.io.File
import model.Attachment
import model.AttachmentContent

class LocalAttachmentDataSource: AttachmentDataSource {
    /**
     * The upload result holds only a default AttachmentContent, with no data taken from the given
     * file or names.
     */
    override suspend fun uploadAttachment(
        companyId: String,
        invoiceId: String,
        file: File,
        fileName: String,
        attachmentType: String
    ) = Result.success(Attachment(attachmentContent = AttachmentContent()))

    override suspend fun downloadAttachment(companyId: String, userId: String, attachmentGuid: String, file: File) =
        Result.success(Unit)

    override suspend fun deleteAttachment(companyId: String, userId: String, attachmentGuid: String) =
        Result.success(Unit)
}

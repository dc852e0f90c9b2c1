/*
 * Declares the attachment upload, download and delete operations, each returning its outcome as a
 * Result instead of throwing.
 */
package com.sap.ariba.ibx.data.source.attachment

import java.io.File
import model.Attachment

interface AttachmentDataSource {
    suspend fun uploadAttachment(
        companyId: String,
        invoiceId: String,
        file: File,
        fileName: String,
        attachmentType: String
    ): Result<Attachment>

    /**
     * The caller supplies the destination file, and a successful result carries only Unit.
     */
    suspend fun downloadAttachment(companyId: String, userId: String, attachmentGuid: String, file: File): Result<Unit>
    suspend fun deleteAttachment(companyId: String, userId: String, attachmentGuid: String): Result<Unit>
}

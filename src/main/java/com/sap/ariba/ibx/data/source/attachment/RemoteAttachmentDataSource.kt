/*
 * Adapts RemoteServiceImpl calls to the attachment contract by wrapping each one in runCatching,
 * so an exception from the service becomes a failed Result and a normal return becomes a
 * successful one.
 */
package com.sap.ariba.ibx.data.source.attachment

import com.sap.ariba.ibx.api.ariba.data.service.RemoteServiceImpl
import java.io.File
import model.Attachment

class RemoteAttachmentDataSource(private val remoteService: RemoteServiceImpl) : AttachmentDataSource {
    override suspend fun uploadAttachment(
        companyId: String,
        invoiceId: String,
        file: File,
        fileName: String,
        attachmentType: String
    ): Result<Attachment> = runCatching {
        // Parameters are renamed for the service: companyId goes to realmName, invoiceId to reqId
        // and attachmentType to contentType.
        remoteService.uploadAttachment(
            realmName = companyId,
            reqId = invoiceId,
            file = file,
            fileName = fileName,
            contentType = attachmentType
        )
    }

    override suspend fun downloadAttachment(
        companyId: String,
        userId: String,
        attachmentGuid: String,
        file: File
    ): Result<Unit> = runCatching {
        // The destination file goes straight to the service, and the Result carries Unit, so only
        // completion or an exception matters.
        remoteService.downloadAttachment(
            reqId = companyId,
            attachmentId = userId,
            realmName = attachmentGuid,
            file = file
        )
    }

    override suspend fun deleteAttachment(
        companyId: String,
        userId: String,
        attachmentGuid: String
    ): Result<Unit> = runCatching {
        remoteService.deleteAttachment(
            reqId = companyId,
            attachmentId = userId,
            realmName = attachmentGuid
        )
    }
}

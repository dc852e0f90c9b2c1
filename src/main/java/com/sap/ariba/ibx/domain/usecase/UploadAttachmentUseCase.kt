/*
 * Reads the current realm name and hands it, with the upload params, to
 * AttachmentDataSource.uploadAttachment. A successful result is returned unchanged; any failure is
 * logged and replaced by UploadFailedError.
 */
package com.sap.ariba.ibx.domain.usecase

import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import com.sap.ariba.ibx.data.source.attachment.AttachmentDataSource
import com.sap.ariba.ibx.domain.UploadFailedError
import com.sap.ariba.ibx.domain.usecase.common.ParamUseCase
import app.errors.ErrorInterceptor
import model.Attachment
import timber.log.Timber

/**
 * This UseCase uploads a file as attachment for a requisition.
 */
class UploadAttachmentUseCase(
    private val source: AttachmentDataSource,
    private val realmSharedPref: AribaRealmPreferences,
    interceptor: ErrorInterceptor,
    dependencies: UseCaseDependencies
) : ParamUseCase<UploadAttachmentParams>(dependencies.dispatcher, interceptor) {

    override suspend fun doExecute(param: UploadAttachmentParams): Result<Attachment> {
        val params = param
        val realmId = realmSharedPref.getActualRealmName()

        // The realm name goes in as companyId and the requisition id as invoiceId; the content
        // type becomes attachmentType.
        val response = source.uploadAttachment(
            companyId = realmId,
            invoiceId = params.reqId,
            file = params.file,
            fileName = params.fileName,
            attachmentType = params.contentType
        )
        // A successful result has no exception, so the upload's own result returns as is.
        val exception = response.exceptionOrNull() ?: return response
        Timber.d(exception, "Upload attachment failed!")
        return Result.failure(UploadFailedError)
    }
}

/*
 * Downloads one requisition attachment into the file given in the parameters, and scopes the
 * request to the realm name held in preferences. doExecute only forwards to downloadAttachment.
 */
package com.sap.ariba.ibx.domain.usecase

import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import com.sap.ariba.ibx.data.source.attachment.AttachmentDataSource
import com.sap.ariba.ibx.domain.DownloadAttachmentFailed
import com.sap.ariba.ibx.domain.usecase.common.ParamUseCase
import app.errors.ErrorInterceptor
import logging.Logger3

class DownloadAttachmentUseCase(
    private val attachmentSource: AttachmentDataSource, private val realmPreferences: AribaRealmPreferences,
    errorInterceptor: ErrorInterceptor, dependencies: UseCaseDependencies
): ParamUseCase<DownloadAttachmentParams>(dependencies.dispatcher, errorInterceptor) {

    override suspend fun doExecute(param: DownloadAttachmentParams): Result<Unit> {
        return downloadAttachment(param)
    }

    suspend fun downloadAttachment(params: DownloadAttachmentParams): Result<Unit> {
        // fold turns any success value into Unit. A failure is logged with its original cause and
        // then replaced by DownloadAttachmentFailed, so callers see that error instead of the
        // source exception.
        return attachmentSource.downloadAttachment(params.reqId, params.attachmentId,
            realmPreferences.getActualRealmName(), params.file).fold(
            onSuccess = { Result.success(Unit) },
            onFailure = {
                Logger3.error(it, "Download attachment failed!")
                Result.failure(DownloadAttachmentFailed)
            }
        )
    }
}

/*
 * Deletes one attachment of a requisition through the attachment data source, and scopes the call
 * to the realm name currently held in preferences. doExecute is the override for the base use
 * case, which is given the dispatcher and error interceptor, and it only forwards to
 * deleteAttachment. The outcome is logged as a success or failure action and returned unchanged.
 */
package com.sap.ariba.ibx.domain.usecase

import app.action.DeleteAttachmentFailed
import app.action.DeleteAttachmentSuccess
import app.action.Logger2
import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import com.sap.ariba.ibx.data.source.attachment.AttachmentDataSource
import com.sap.ariba.ibx.domain.usecase.common.ParamUseCase
import app.errors.ErrorInterceptor

class DeleteAttachmentUseCase(
    private val attachmentSource: AttachmentDataSource, private val realmPreferences: AribaRealmPreferences,
    private val logger: Logger2, errorInterceptor: ErrorInterceptor,
    dependencies: UseCaseDependencies
): ParamUseCase<DeleteAttachmentParams>(dependencies.dispatcher, errorInterceptor) {

    override suspend fun doExecute(params: DeleteAttachmentParams): Result<Unit> {
        return deleteAttachment(params)
    }

    suspend fun deleteAttachment(params: DeleteAttachmentParams): Result<Unit> {
        // The realm name is read on every call, so a realm change applies to the next deletion.
        return attachmentSource.deleteAttachment(params.reqId, params.attachmentId, realmPreferences.getActualRealmName()).onSuccess {
            logger.log(DeleteAttachmentSuccess)
        }.onFailure {
            logger.log(DeleteAttachmentFailed(it))
        }
    }
}

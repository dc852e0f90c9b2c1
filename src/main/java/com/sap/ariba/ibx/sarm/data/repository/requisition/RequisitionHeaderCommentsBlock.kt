/*
 * Loads one page of header-level comments for a requisition and returns them, with the total
 * inline count and the page number, as a CommentResult. Unlike the line-item comments call, no
 * sort order is passed to the service.
 */
package com.sap.ariba.ibx.sarm.data.repository.requisition

import app.comments.CommentResult
import com.google.android.gms.internal.mlkit_vision_document_scanner.e4
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionListCreator

class RequisitionHeaderCommentsBlock(
    private val repository: RequisitionRemoteRepository,
    private val page: Int,
    private val requisitionId: String
) {
    suspend operator fun invoke(): Result<CommentResult> = runCatching {
        // Comments are paged five at a time
        val skip = (page - 1) * 5
        // Pages are 1-based: page 1 sends skip 0 and page 2 sends skip 5.
        val result = repository.requisitionService.fetchHeaderComments(
            skip = skip,
            requisitionId = requisitionId
        )
        // The list goes through RequisitionListCreator.toArrayList and then to e4.a with the
        // repository's networkMonitor.
        CommentResult(
            list = e4.a(repository.networkMonitor, RequisitionListCreator.toArrayList(result.resultList)),
            count = result.inlineCount.toInt(),
            pageNumber = page
        )
    }
}

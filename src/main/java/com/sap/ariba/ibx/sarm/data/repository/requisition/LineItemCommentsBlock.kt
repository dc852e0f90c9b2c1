/*
 * Loads one page of comments on a requisition's line items in the given sortOrder and packs them,
 * with the total count and page number, into a CommentResult. The service's resultList goes
 * through RequisitionListCreator.toArrayList and then to e4.a with the repository's
 * networkMonitor. Any exception becomes a failed Result.
 */
package com.sap.ariba.ibx.sarm.data.repository.requisition

import app.comments.CommentResult
import com.google.android.gms.internal.mlkit_vision_document_scanner.e4
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionListCreator

class LineItemCommentsBlock(
    private val repository: RequisitionRemoteRepository,
    private val page: Int,
    private val requisitionId: String,
    private val sortOrder: String
) {
    suspend operator fun invoke(): Result<CommentResult> = runCatching {
        // Comments are paged five at a time
        val skip = (page - 1) * 5
        // Pages are 1-based, so page 3 sends skip 10 and page 1 sends skip 0.
        val result = repository.requisitionService.fetchLineItemComments(
            skip = skip,
            requisitionId = requisitionId,
            sortOrder = sortOrder
        )
        // count is the result's inlineCount, not the size of this page's list.
        CommentResult(
            list = e4.a(repository.networkMonitor, RequisitionListCreator.toArrayList(result.resultList)),
            count = result.inlineCount.toInt(),
            pageNumber = page
        )
    }
}

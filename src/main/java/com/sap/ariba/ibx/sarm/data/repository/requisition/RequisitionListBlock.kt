/*
 * Fetches one page of requisitions by skip offset and returns them, with the inline record count
 * and page number, as CardStyles; any thrown exception becomes a failed Result.
 */
package com.sap.ariba.ibx.sarm.data.repository.requisition

import app.requisition.dto.CardStyles
import com.google.android.gms.internal.mlkit_vision_document_scanner.e4
import odata.support.WrappedList

class RequisitionListBlock(
    private val repository: RequisitionRemoteRepository,
    private val page: Int
) {
    suspend operator fun invoke(): Result<CardStyles> = runCatching {
        // Twenty requisitions per page
        val skip = (page - 1) * 20
        // Page 1 sends skip 0, and page 3 sends skip 40.
        val result = repository.requisitionService.fetchRequisitionList(skip)
        // The WrappedList is copied into a plain List before e4.a gets it with the repository's
        // requisitionCache.
        val requisitions = WrappedList<Any?>(result.resultList).map { it }
        CardStyles(
            requisitions = e4.a(repository.requisitionCache, requisitions),
            recordCount = result.inlineCount.toInt(),
            pageNumber = page
        )
    }
}

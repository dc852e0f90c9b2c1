/*
 * Fetches the line items of one requisition and passes them, with the repository's headerStore, to
 * e4.a; any thrown exception becomes a failed Result.
 */
package com.sap.ariba.ibx.sarm.data.repository.requisition

import com.google.android.gms.internal.mlkit_vision_document_scanner.e4

class LineItemsForRequisitionBlock(
    private val repository: RequisitionRemoteRepository,
    private val requisitionId: String
) {
    suspend operator fun invoke(): Result<List<LineItem>> = runCatching {
        e4.a(repository.headerStore, repository.requisitionService.fetchLineItems(requisitionId))
    }
}

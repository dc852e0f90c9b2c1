/*
 * Fetches one line item by requisition id and line item id. It converts the response with the
 * repository's requisitionMapper.toLineItemDetails and returns any thrown exception as a failed
 * Result.
 */
package com.sap.ariba.ibx.sarm.data.repository.requisition

class LineItemDetailsBlock(
    private val repository: RequisitionRemoteRepository,
    private val requisitionId: String,
    private val lineItemId: String
) {
    suspend operator fun invoke(): Result<LineItemDetails> = runCatching {
        repository.requisitionMapper.toLineItemDetails(
            repository.requisitionService.fetchLineItemDetails(
                requisitionId,
                lineItemId
            )
        )
    }
}

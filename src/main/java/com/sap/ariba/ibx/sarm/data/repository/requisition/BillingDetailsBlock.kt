/*
 * Fetches one requisition's billing details and hands them, with the repository's lineItemMapper,
 * to e4.a, returning any thrown exception as a failed Result.
 */
package com.sap.ariba.ibx.sarm.data.repository.requisition

import com.google.android.gms.internal.mlkit_vision_document_scanner.e4

class BillingDetailsBlock(
    private val repository: RequisitionRemoteRepository,
    private val requisitionId: String
) {
    suspend operator fun invoke(): Result<List<BillingDetails>> = runCatching {
        e4.a(repository.lineItemMapper, repository.requisitionService.fetchBillingDetails(requisitionId))
    }
}

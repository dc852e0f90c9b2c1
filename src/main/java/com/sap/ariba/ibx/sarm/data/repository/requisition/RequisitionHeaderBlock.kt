/*
 * Fetches one requisition's header and converts it through the repository's headerCache.toHeader,
 * returning any thrown exception as a failed Result.
 */
package com.sap.ariba.ibx.sarm.data.repository.requisition

class RequisitionHeaderBlock(
    private val repository: RequisitionRemoteRepository,
    private val requisitionId: String
) {
    suspend operator fun invoke(): Result<RequisitionHeader> = runCatching {
        repository.headerCache.toHeader(
            repository.requisitionService.fetchRequisitionHeader(
                requisitionId
            )
        )
    }
}

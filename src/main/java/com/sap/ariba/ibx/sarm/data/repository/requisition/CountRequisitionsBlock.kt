/*
 * Counts requisitions by running a query on the requisitions entity set through the service's
 * dataHolder and returning the query's inline count as an Int.
 */
package com.sap.ariba.ibx.sarm.data.repository.requisition

import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.EntitySets
import odata.query.QueryBuilder

class CountRequisitionsBlock(
    private val repository: RequisitionRemoteRepository
) {

    /**
     * runCatching also catches CancellationException, so a cancelled call returns a failure
     * instead of rethrowing.
     */
    suspend operator fun invoke(): Result<Int> = runCatching {
        val dataHolder = repository.requisitionService.dataHolder
        val query = QueryBuilder().apply {
            setEntitySet(EntitySets.requisitions)
            hasSkip = true
        }
        // Both trailing arguments are null, and the count comes from inlineCount, not from the
        // size of resultList.
        val inlineCount = dataHolder.executeQuery(query, null, null).inlineCount
        inlineCount.toInt()
    }
}

/*
 * Builds a query on the requested-items entity set for one page and runs it through the service's
 * dataHolder. It returns the items, the inline count and the page number as a RequestedItemsPage.
 * The raw resultList is wrapped in a WrappedList and copied into a plain list before e4.a receives
 * it with the repository's requisitionStore.
 */
package com.sap.ariba.ibx.sarm.data.repository.requisition

import app.requesteditems.dto.RequestedItemsPage
import com.google.android.gms.internal.mlkit_vision_document_scanner.e4
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.EntitySets
import odata.query.QueryBuilder
import odata.support.WrappedList

class MyRequestedItemsBlock(
    private val repository: RequisitionRemoteRepository,
    private val page: Int
) {
    suspend operator fun invoke(): Result<RequestedItemsPage> = runCatching {
        val dataHolder = repository.requisitionService.dataHolder
        // Twenty items per page
        val query = QueryBuilder().apply {
            setEntitySet(EntitySets.requestedItems)
            limit = 20
            // Page 1 sets top to 0, and page 3 sets it to 40.
            top = (page - 1) * 20
            hasSkip = true
        }
        val queryResult = dataHolder.executeQuery(query, null, null)
        // map { it } yields a new List<Any?> holding the same elements as the WrappedList.
        val items = WrappedList<Any?>(queryResult.resultList).map { it }
        RequestedItemsPage(
            items = e4.a(repository.requisitionStore, items),
            count = queryResult.inlineCount.toInt(),
            pageNumber = page
        )
    }
}

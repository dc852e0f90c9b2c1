package com.sap.ariba.ibx.data.source.requisition

import com.sap.ariba.ibx.data.dto.noncatalog.NonCatalogItem

/**
 * Each method forwards to one RequisitionDataSource call through withDataSource and returns its
 * Result unchanged. Nothing is cached, retried or caught here, so an exception thrown by the data
 * source reaches the caller.
 */
class RequisitionRepository(private val requisitionDataSource: RequisitionDataSource) {

    // Runs a single data-source call and hands back its result.
    private suspend fun <T> withDataSource(block: suspend (RequisitionDataSource) -> Result<T>): Result<T> =
        block(requisitionDataSource)

    suspend fun deleteRequisition(requisitionId: String) =
        withDataSource { it.deleteRequisitionAction(requisitionId) }

    suspend fun createRequisitionWithCatalogItem(requisitionId: String, quantity: Int) =
        withDataSource { it.createRequisitionWithCatalogItemAction(requisitionId, quantity) }

    suspend fun addNonCatalogItemToRequisition(requisitionId: String, nonCatalogItem: NonCatalogItem) =
        withDataSource { it.addNonCatalogItemToRequisitionAction(requisitionId, nonCatalogItem) }

    /**
     * Quantity comes first here, unlike createRequisitionWithCatalogItem, and the arguments pass
     * through in that same order.
     */
    suspend fun addItemToRequisition(quantity: Int, requisitionId: String, itemId: String) =
        withDataSource { it.addItemToRequisitionAction(quantity, requisitionId, itemId) }

    suspend fun deleteLineItem(requisitionId: String, lineItemIndex: Int) =
        withDataSource { it.deleteLineItemAction(requisitionId, lineItemIndex) }

    suspend fun clearCart(requisitionId: String) =
        withDataSource { it.clearCartAction(requisitionId) }

    suspend fun createRequisitionWithNonCatalogItem(nonCatalogItem: NonCatalogItem) =
        withDataSource { it.createRequisitionWithNonCatalogItemAction(nonCatalogItem) }

    suspend fun approveRequisition(requisitionId: String, approverId: String) =
        withDataSource { it.approveRequisitionAction(requisitionId, approverId) }
}

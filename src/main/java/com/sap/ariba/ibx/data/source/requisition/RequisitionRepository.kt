package com.sap.ariba.ibx.data.source.requisition

import com.sap.ariba.ibx.data.dto.noncatalog.NonCatalogItem

/**
 * Each method forwards to one RequisitionDataSource call through withDataSource and returns its
 * Result unchanged. Nothing is cached, retried or caught here, so an exception thrown by the data
 * source reaches the caller.
 */
class RequisitionRepository(val dataSource: RequisitionDataSource) {

    // Runs a single data-source call, with the data source as the block's receiver, and hands back
    // its result.
    internal suspend fun <T> withDataSource(block: suspend RequisitionDataSource.() -> Result<T>): Result<T> =
        dataSource.block()

    suspend fun deleteRequisition(requisitionId: String) =
        withDataSource { deleteRequisition(requisitionId) }

    suspend fun createRequisitionWithCatalogItem(requisitionId: String, quantity: Int) =
        withDataSource { loadLineItems(requisitionId, quantity) }

    suspend fun addNonCatalogItemToRequisition(requisitionId: String, nonCatalogItem: NonCatalogItem) =
        withDataSource { updateNonCatalogItem(requisitionId, nonCatalogItem) }

    /**
     * Quantity comes first here, unlike createRequisitionWithCatalogItem; the data source takes the
     * item before the requisition.
     */
    suspend fun addItemToRequisition(quantity: Int, requisitionId: String, itemId: String) =
        withDataSource { searchItems(quantity, itemId, requisitionId) }

    suspend fun deleteLineItem(requisitionId: String, lineItemIndex: Int) =
        withDataSource { getLineItem(requisitionId, lineItemIndex) }

    suspend fun clearCart(requisitionId: String) =
        withDataSource { deleteDraft(requisitionId) }

    suspend fun createRequisitionWithNonCatalogItem(nonCatalogItem: NonCatalogItem) =
        withDataSource { addNonCatalogItem(nonCatalogItem) }

    suspend fun approveRequisition(requisitionId: String, approverId: String) =
        withDataSource { updateLineItem(requisitionId, approverId) }
}

package com.sap.ariba.ibx.data.source.requisition

import app.flow2.ConditionalInvoker
import com.sap.ariba.ibx.api.ariba.data.service.Pagination
import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType
import com.sap.ariba.ibx.data.dto.noncatalog.NonCatalogItem
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItemDraft
import com.sap.ariba.ibx.data.dto.requisition.RequisitionDraft

// Repository for requisition operations. Each operation hands the local and
// remote sources together with a suspend block to the router.

class RequisitionRepository(
    val local: RequisitionLocalSource,
    val remote: RequisitionRemoteSource,
    val router: ConditionalInvoker
) : RequisitionDataSource {

    /**
     * Every override passes both sources and lets the router pick which one receives the call. The
     * block must use only its receiver `it`, never `local` or `remote` directly, or the routing is
     * bypassed. Return types are inferred from the block, so changing a source's return type
     * changes this override's type, which must still match RequisitionDataSource.
     */
    override suspend fun createRequisitionWithCatalogItem(catalogId: String, quantity: Int) =
        router.invokeSelected(local, remote) { it.createRequisitionWithCatalogItem(catalogId, quantity) }

    override suspend fun rejectRequisition(requisitionId: String, comment: String) =
        router.invokeSelected(local, remote) { it.rejectRequisition(requisitionId, comment) }

    override suspend fun getRequisitionBusinessUnitValues() =
        router.invokeSelected(local, remote) { it.getRequisitionBusinessUnitValues() }

    /**
     * The three sets are forwarded as given. Empty or overlapping sets are not checked here, so
     * any rule about them belongs to the sources.
     */
    override suspend fun updateLineItemInRequisition(
        itemId: String, lineNumber: Int, updatedLineItem: ProductLineItemDraft,
        updateMask: Set<String>, parentItemIds: Set<String>, childItemIds: Set<String>
    ) = router.invokeSelected(local, remote) {
        it.updateLineItemInRequisition(itemId, lineNumber, updatedLineItem, updateMask, parentItemIds, childItemIds)
    }

    override suspend fun updateRequisition(cartDraft: RequisitionDraft, fields: Set<String>) =
        router.invokeSelected(local, remote) { it.updateRequisition(cartDraft, fields) }

    override suspend fun getRequisitionCompanyCodeValues() =
        router.invokeSelected(local, remote) { it.getRequisitionCompanyCodeValues() }

    override suspend fun clearCart(cartId: String) =
        router.invokeSelected(local, remote) { it.clearCart(cartId) }

    override suspend fun createRequisitionWithNonCatalogItem(nonCatalogItem: NonCatalogItem) =
        router.invokeSelected(local, remote) { it.createRequisitionWithNonCatalogItem(nonCatalogItem) }

    override suspend fun updateBooleanCustomField() =
        router.invokeSelected(local, remote) { it.updateBooleanCustomField() }

    override suspend fun approveRequisition(requisitionId: String, comment: String) =
        router.invokeSelected(local, remote) { it.approveRequisition(requisitionId, comment) }

    override suspend fun getRequisition() =
        router.invokeSelected(local, remote) { it.getRequisition() }

    override suspend fun getLastOpenRequisition(accountId: Int) =
        router.invokeSelected(local, remote) { it.getLastOpenRequisition(accountId) }

    override suspend fun getRequisitionProcurementCodeValues() =
        router.invokeSelected(local, remote) { it.getRequisitionProcurementCodeValues() }

    /**
     * Page values are not checked here, so zero or negative numbers reach the selected source
     * unchanged.
     */
    override suspend fun fetchRequisitions(pageNumber: Int, pageSize: Int) =
        router.invokeSelected(local, remote) { it.fetchRequisitions(pageNumber, pageSize) }

    override suspend fun addNonCatalogItemToRequisition(requisitionId: String, nonCatalogItem: NonCatalogItem) =
        router.invokeSelected(local, remote) { it.addNonCatalogItemToRequisition(requisitionId, nonCatalogItem) }

    /**
     * cacheKey and pagination are forwarded unchanged alongside limit and the sort options. Both
     * sources get the same key, so any caching by key is up to them.
     */
    override suspend fun getLineItemCategorizedSearchValues(
        cacheKey: String, draftId: String, pagination: Pagination, query: String,
        limit: Int, sortBy: String, sortOrder: String
    ) = router.invokeSelected(local, remote) {
        it.getLineItemCategorizedSearchValues(cacheKey, draftId, pagination, query, limit, sortBy, sortOrder)
    }

    override suspend fun getRequisitionDetails(requisitionId: String, amount: RequisitionType) =
        router.invokeSelected(local, remote) { it.getRequisitionDetails(requisitionId, amount) }

    /**
     * The source method takes draftId before quantity, so the arguments are reordered on the way
     * through. This compiles only because the first two parameters differ in type (String and
     * Int), so keep the order in step if either signature changes.
     */
    override suspend fun addItemToRequisition(quantity: Int, draftId: String, itemId: String) =
        router.invokeSelected(local, remote) { it.addItemToRequisition(draftId, quantity, itemId) }

    override suspend fun getApprovalFlow(cartId: String) =
        router.invokeSelected(local, remote) { it.getApprovalFlow(cartId) }

    override suspend fun getLineItemSearchScopes(cartId: String, updatedLineItems: String) =
        router.invokeSelected(local, remote) { it.getLineItemSearchScopes(cartId, updatedLineItems) }

    override suspend fun submitRequisition(requisitionDraft: RequisitionDraft) =
        router.invokeSelected(local, remote) { it.submitRequisition(requisitionDraft) }

    override suspend fun updateQuantityInLineItem(draftId: String, lineItemId: Int, updates: String, relateTo: Int) =
        router.invokeSelected(local, remote) { it.updateQuantityInLineItem(draftId, lineItemId, updates, relateTo) }

    override suspend fun deleteRequisition(draftId: String) =
        router.invokeSelected(local, remote) { it.deleteRequisition(draftId) }

    override suspend fun getToApproveList(isActive: Pagination) =
        router.invokeSelected(local, remote) { it.getToApproveList(isActive) }

    override suspend fun getLineItemCustomFieldChooserValues(
        cartId: String, updatesLineItems: String, pagination: Pagination, pageNumber: Int, fields: String
    ) = router.invokeSelected(local, remote) {
        it.getLineItemCustomFieldChooserValues(cartId, updatesLineItems, pagination, pageNumber, fields)
    }

    override suspend fun getRequisitionFieldsMetadata() =
        router.invokeSelected(local, remote) { it.getRequisitionFieldsMetadata() }

    override suspend fun deleteLineItem(requisitionId: String, reqIssueId: Int) =
        router.invokeSelected(local, remote) { it.deleteLineItem(requisitionId, reqIssueId) }

    override suspend fun getRequisitionCustomFieldChooserValues(pageSize: String, action: String, pagination: Pagination) =
        router.invokeSelected(local, remote) { it.getRequisitionCustomFieldChooserValues(pageSize, action, pagination) }

    override suspend fun withdrawRequisition(requisitionId: String) =
        router.invokeSelected(local, remote) { it.withdrawRequisition(requisitionId) }
}

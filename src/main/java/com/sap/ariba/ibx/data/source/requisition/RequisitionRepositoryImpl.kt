/*
 * Implements RequisitionDataSource by delegation alone: every override hands the same two sources
 * and a one-line suspend lambda to router.invokeSelected, and the lambda calls the method of the
 * same name with the arguments unchanged on its receiver. The repository keeps no state beyond its
 * three constructor properties. It does no validation, mapping or error handling of its own and
 * returns exactly what invokeSelected returns. Success, failure and the choice between local and
 * remote therefore come from the router and the sources. No order of calls between the methods is
 * required here.
 */
package com.sap.ariba.ibx.data.source.requisition

import app.flow2.ConditionalInvoker
import com.sap.ariba.ibx.api.ariba.data.service.Pagination
import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType
import com.sap.ariba.ibx.data.dto.noncatalog.NonCatalogItem
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItemDraft
import com.sap.ariba.ibx.data.dto.requisition.RequisitionDraft

// Repository for requisition operations. Each operation hands the local and
// remote sources together with a suspend block to the router.

class RequisitionRepositoryImpl(
    val local: RequisitionDataSource,
    val remote: RequisitionDataSource,
    val router: ConditionalInvoker
) : RequisitionDataSource {

    /**
     * Every override passes both sources and lets the router pick which one receives the call. The
     * block must use only its receiver `it`, never `local` or `remote` directly, or the routing is
     * bypassed. The comment above each names the operation.
     */
    // createRequisitionWithCatalogItem
    override suspend fun loadLineItems(productId: String, quantity: Int) =
        router.invokeSelected(local, remote) { it.loadLineItems(productId, quantity) }

    // rejectRequisition
    override suspend fun loadApprovals(requisitionId: String, comment: String) =
        router.invokeSelected(local, remote) { it.loadApprovals(requisitionId, comment) }

    // getRequisitionBusinessUnitValues
    override suspend fun loadRequisitions() =
        router.invokeSelected(local, remote) { it.loadRequisitions() }

    /**
     * updateLineItemInRequisition. The three sets are forwarded as given. Empty or overlapping sets
     * are not checked here, so any rule about them belongs to the sources.
     */
    override suspend fun addLineItem(
        requisitionId: String, version: Int, lineItem: ProductLineItemDraft,
        mobileShipToFields: Set<String>, accountingFields: Set<String>, customFields: Set<String>
    ) = router.invokeSelected(local, remote) {
        // All six arguments pass through by position. The three Set<String> parameters share one
        // type, so swapping mobileShipToFields, accountingFields and customFields would still
        // compile but would hand each set to the source in the wrong role.
        it.addLineItem(requisitionId, version, lineItem, mobileShipToFields, accountingFields, customFields)
    }

    // updateRequisition
    override suspend fun saveDraft(draft: RequisitionDraft, fields: Set<String>) =
        router.invokeSelected(local, remote) { it.saveDraft(draft, fields) }

    // getRequisitionCompanyCodeValues
    override suspend fun loadDrafts() =
        router.invokeSelected(local, remote) { it.loadDrafts() }

    // clearCart
    override suspend fun deleteDraft(requisitionId: String) =
        router.invokeSelected(local, remote) { it.deleteDraft(requisitionId) }

    // createRequisitionWithNonCatalogItem
    override suspend fun addNonCatalogItem(item: NonCatalogItem) =
        router.invokeSelected(local, remote) { it.addNonCatalogItem(item) }

    // updateBooleanCustomField
    override suspend fun refreshRequisitions() =
        router.invokeSelected(local, remote) { it.refreshRequisitions() }

    // approveRequisition
    override suspend fun updateLineItem(requisitionId: String, comment: String?) =
        router.invokeSelected(local, remote) { it.updateLineItem(requisitionId, comment) }

    // getRequisition
    override suspend fun loadCurrencies() =
        router.invokeSelected(local, remote) { it.loadCurrencies() }

    // getLastOpenRequisition
    override suspend fun removeLineItem(version: Int) =
        router.invokeSelected(local, remote) { it.removeLineItem(version) }

    // getRequisitionProcurementCodeValues
    override suspend fun loadCategories() =
        router.invokeSelected(local, remote) { it.loadCategories() }

    /**
     * fetchRequisitions. Page values are not checked here, so zero or negative numbers reach the
     * selected source unchanged.
     */
    override suspend fun loadPage(pageNumber: Int, pageSize: Int) =
        router.invokeSelected(local, remote) { it.loadPage(pageNumber, pageSize) }

    // addNonCatalogItemToRequisition
    override suspend fun updateNonCatalogItem(requisitionId: String, item: NonCatalogItem) =
        router.invokeSelected(local, remote) { it.updateNonCatalogItem(requisitionId, item) }

    // getLineItemCategorizedSearchValues
    override suspend fun createRequisition(
        requisitionId: String, fieldName: String, pagination: Pagination, lineItemType: String,
        lineItemId: Int, valueField: String, keyField: String
    ) = router.invokeSelected(local, remote) {
        // Seven arguments pass in declaration order. Five of them are Strings, so the compiler
        // cannot catch a swap such as valueField for keyField, and lineItemId reaches the source
        // as the same Int with no range check.
        it.createRequisition(requisitionId, fieldName, pagination, lineItemType, lineItemId, valueField, keyField)
    }

    // getRequisitionDetails
    override suspend fun setRequisitionType(requisitionId: String, requisitionType: RequisitionType) =
        router.invokeSelected(local, remote) { it.setRequisitionType(requisitionId, requisitionType) }

    // addItemToRequisition
    override suspend fun searchItems(quantity: Int, productId: String, requisitionId: String) =
        router.invokeSelected(local, remote) { it.searchItems(quantity, productId, requisitionId) }

    // getApprovalFlow
    override suspend fun getRequisition(requisitionId: String) =
        router.invokeSelected(local, remote) { it.getRequisition(requisitionId) }

    // getLineItemSearchScopes
    override suspend fun getApprovalHistory(fieldName: String, requisitionId: String) =
        router.invokeSelected(local, remote) { it.getApprovalHistory(fieldName, requisitionId) }

    /**
     * The draft is forwarded as given. Whether an empty or incomplete draft is refused, and what
     * the submission returns, is decided by the source the router selects.
     */
    override suspend fun submitRequisition(draft: RequisitionDraft) =
        router.invokeSelected(local, remote) { it.submitRequisition(draft) }

    // updateQuantityInLineItem
    override suspend fun searchLineItems(requisitionId: String, version: Int, baseId: String, quantity: Int) =
        router.invokeSelected(local, remote) { it.searchLineItems(requisitionId, version, baseId, quantity) }

    /**
     * Only the id is passed. A blank or unknown requisitionId is not rejected here, so how such an
     * id fails is up to the selected source.
     */
    override suspend fun deleteRequisition(requisitionId: String) =
        router.invokeSelected(local, remote) { it.deleteRequisition(requisitionId) }

    // getToApproveList
    override suspend fun loadAllRequisitions(pagination: Pagination) =
        router.invokeSelected(local, remote) { it.loadAllRequisitions(pagination) }

    // getLineItemCustomFieldChooserValues
    override suspend fun editRequisition(
        requisitionId: String, fieldName: String, pagination: Pagination, lineItemId: Int, lineItemType: String
    ) = router.invokeSelected(local, remote) {
        // requisitionId and fieldName are both Strings and must stay in the interface's parameter
        // order. The pagination object goes through as is, so any paging limits are applied only
        // by the selected source.
        it.editRequisition(requisitionId, fieldName, pagination, lineItemId, lineItemType)
    }

    // getRequisitionFieldsMetadata
    override suspend fun loadDefaults() =
        router.invokeSelected(local, remote) { it.loadDefaults() }

    // deleteLineItem
    override suspend fun getLineItem(requisitionId: String, rowNumber: Int) =
        router.invokeSelected(local, remote) { it.getLineItem(requisitionId, rowNumber) }

    // getRequisitionCustomFieldChooserValues
    override suspend fun copyRequisition(requisitionId: String, fieldName: String, pagination: Pagination) =
        router.invokeSelected(local, remote) { it.copyRequisition(requisitionId, fieldName, pagination) }

    /**
     * Like deleteRequisition, this takes only the id and adds nothing before or after the call, so
     * the caller sees the selected source's result for the withdrawal.
     */
    override suspend fun withdrawRequisition(requisitionId: String) =
        router.invokeSelected(local, remote) { it.withdrawRequisition(requisitionId) }
}

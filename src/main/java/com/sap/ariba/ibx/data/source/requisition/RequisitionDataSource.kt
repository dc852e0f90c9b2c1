package com.sap.ariba.ibx.data.source.requisition

import com.sap.ariba.ibx.api.ariba.data.service.Pagination
import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType
import com.sap.ariba.ibx.data.dto.noncatalog.NonCatalogItem
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItemDraft
import com.sap.ariba.ibx.data.dto.requisition.RequisitionDraft

/**
 * Data source interface for requisition operations.
 */
interface RequisitionDataSource {
    /**
     * Every operation suspends and reports failure in its Result instead of throwing. Success
     * carries Unit, so no data comes back through these calls.
     */
    suspend fun createRequisition(requisitionId: String, title: String, pagination: Pagination, query: String, count: Int, sortField: String, sortOrder: String): Result<Unit>
    suspend fun listRequisitions(pagination: Pagination): Result<Unit>
    suspend fun editRequisition(requisitionId: String, title: String, pagination: Pagination, count: Int, query: String): Result<Unit>
    suspend fun copyRequisition(requisitionId: String, title: String, pagination: Pagination): Result<Unit>
    suspend fun submitRequisition(draft: RequisitionDraft): Result<Unit>
    suspend fun withdrawRequisition(requisitionId: String): Result<Unit>
    /**
     * Paging here is a plain Int page, while the create, list, edit and copy calls take a
     * Pagination object.
     */
    suspend fun searchItems(page: Int, query: String, filter: String): Result<Unit>
    /**
     * The three field sets are star-projected, so this contract places no constraint on their
     * element type.
     */
    suspend fun addLineItem(requisitionId: String, lineNumber: Int, lineItem: ProductLineItemDraft, fields: Set<*>, extraFields: Set<*>, removedFields: Set<*>): Result<Unit>
    suspend fun updateLineItem(requisitionId: String, lineItemId: String): Result<Unit>
    /**
     * Only a line number identifies the item, and no requisition id is passed.
     */
    suspend fun removeLineItem(lineNumber: Int): Result<Unit>
    suspend fun getLineItem(requisitionId: String, lineNumber: Int): Result<Unit>
    suspend fun searchLineItems(requisitionId: String, page: Int, query: String, pageSize: Int): Result<Unit>
    suspend fun getRequisition(requisitionId: String): Result<Unit>
    suspend fun loadRequisitions(): Result<Unit>
    suspend fun saveDraft(draft: RequisitionDraft, fields: Set<*>): Result<Unit>
    suspend fun deleteDraft(draftId: String): Result<Unit>
    suspend fun loadApprovals(requisitionId: String, approvalId: String): Result<Unit>
    suspend fun loadDefaults(): Result<Unit>
    suspend fun loadCurrencies(): Result<Unit>
    suspend fun loadCategories(): Result<Unit>
    suspend fun loadSuppliers(): Result<Unit>
    suspend fun attachFile(requisitionId: String, fileName: String): Result<Unit>
    suspend fun loadDraftList(): Result<Unit>
    suspend fun getApprovalHistory(requisitionId: String): Result<Unit>
    suspend fun setRequisitionType(requisitionId: String, type: RequisitionType): Result<Unit>
    suspend fun loadPage(page: Int, pageSize: Int): Result<Unit>
    suspend fun addNonCatalogItem(item: NonCatalogItem): Result<Unit>
    /**
     * Updates are keyed by itemId, while addNonCatalogItem takes only the item.
     */
    suspend fun updateNonCatalogItem(itemId: String, item: NonCatalogItem): Result<Unit>
    suspend fun loadLineItems(requisitionId: String, page: Int): Result<Unit>
}

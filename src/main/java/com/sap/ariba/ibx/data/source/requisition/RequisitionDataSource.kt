package com.sap.ariba.ibx.data.source.requisition

import cartstate.CartState
import com.sap.ariba.ibx.api.ariba.data.service.Pagination
import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType
import com.sap.ariba.ibx.api.ariba.data.service.requisition.SearchScope
import com.sap.ariba.ibx.data.dto.noncatalog.NonCatalogItem
import com.sap.ariba.ibx.data.dto.requisition.ApprovalFlow
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItemDraft
import com.sap.ariba.ibx.data.dto.requisition.RequisitionDraft
import com.sap.ariba.ibx.data.dto.requisition.RequisitionFieldsMetadata
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionListItem
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue
import paging.AddressListResult

/**
 * Data source interface for requisition operations. Every operation suspends and reports failure
 * in its Result instead of throwing. The comment on each names the operation that
 * [RequisitionRepositoryImpl] routes through it.
 */
interface RequisitionDataSource {
    /** getLineItemCategorizedSearchValues: the values of a field, filtered by a search scope. */
    suspend fun createRequisition(requisitionId: String, fieldName: String, pagination: Pagination, lineItemType: String, lineItemId: Int, valueField: String, keyField: String): Result<AddressListResult<CustomFieldPickerValue>>
    /** getToApproveList: the requisitions waiting for the user's approval. */
    suspend fun loadAllRequisitions(pagination: Pagination): Result<AddressListResult<RequisitionItem>>
    /** getLineItemCustomFieldChooserValues: the chooser values of a line item field. */
    suspend fun editRequisition(requisitionId: String, fieldName: String, pagination: Pagination, lineItemId: Int, lineItemType: String): Result<AddressListResult<CustomFieldPickerValue>>
    /** getRequisitionCustomFieldChooserValues: the chooser values of a header field. */
    suspend fun copyRequisition(requisitionId: String, fieldName: String, pagination: Pagination): Result<AddressListResult<CustomFieldPickerValue>>
    /** submitRequisition: sends the draft for approval; gives the requisition id. */
    suspend fun submitRequisition(draft: RequisitionDraft): Result<String>
    suspend fun withdrawRequisition(requisitionId: String): Result<Unit>
    /** addItemToRequisition: adds a catalog product to an existing draft. */
    suspend fun searchItems(quantity: Int, productId: String, requisitionId: String): Result<Unit>
    /** updateLineItemInRequisition. */
    suspend fun addLineItem(requisitionId: String, version: Int, lineItem: ProductLineItemDraft, mobileShipToFields: Set<String>, accountingFields: Set<String>, customFields: Set<String>): Result<Unit>
    /** approveRequisition. */
    suspend fun updateLineItem(requisitionId: String, comment: String?): Result<Unit>
    /** getLastOpenRequisition: the user's open draft as the cart, or an empty cart. */
    suspend fun removeLineItem(version: Int): Result<CartState>
    /** deleteLineItem: removes the line with the given row number. */
    suspend fun getLineItem(requisitionId: String, rowNumber: Int): Result<Unit>
    /** updateQuantityInLineItem. */
    suspend fun searchLineItems(requisitionId: String, version: Int, baseId: String, quantity: Int): Result<RequisitionItem>
    /** getApprovalFlow. */
    suspend fun getRequisition(requisitionId: String): Result<ApprovalFlow>
    /** getRequisitionBusinessUnitValues. */
    suspend fun loadRequisitions(): Result<AddressListResult<CustomFieldPickerValue>>
    /** updateRequisition: saves the header fields of the draft. */
    suspend fun saveDraft(draft: RequisitionDraft, fields: Set<String>): Result<Unit>
    /** clearCart: removes every line of the draft. */
    suspend fun deleteDraft(requisitionId: String): Result<RequisitionItem>
    /** rejectRequisition. */
    suspend fun loadApprovals(requisitionId: String, comment: String): Result<Unit>
    /** getRequisitionFieldsMetadata. */
    suspend fun loadDefaults(): Result<RequisitionFieldsMetadata>
    /** getRequisition: the open draft. */
    suspend fun loadCurrencies(): Result<RequisitionItem>
    /** getRequisitionProcurementCodeValues. */
    suspend fun loadCategories(): Result<AddressListResult<CustomFieldPickerValue>>
    /** getRequisitionCompanyCodeValues. */
    suspend fun loadDrafts(): Result<AddressListResult<CustomFieldPickerValue>>
    /** updateBooleanCustomField. */
    suspend fun refreshRequisitions(): Result<Unit>
    suspend fun deleteRequisition(requisitionId: String): Result<Unit>
    /** getLineItemSearchScopes: the scopes a field's values can be searched by. */
    suspend fun getApprovalHistory(fieldName: String, requisitionId: String): Result<List<SearchScope>>
    /** getRequisitionDetails: the buyer's own requisition or one to approve. */
    suspend fun setRequisitionType(requisitionId: String, requisitionType: RequisitionType): Result<RequisitionItem>
    /** fetchRequisitions: one page of the user's requisitions. */
    suspend fun loadPage(pageNumber: Int, pageSize: Int): Result<AddressListResult<RequisitionListItem>>
    /** createRequisitionWithNonCatalogItem; gives the new requisition id. */
    suspend fun addNonCatalogItem(item: NonCatalogItem): Result<String>
    /** addNonCatalogItemToRequisition. */
    suspend fun updateNonCatalogItem(requisitionId: String, item: NonCatalogItem): Result<Unit>
    /** createRequisitionWithCatalogItem; gives the new requisition id. */
    suspend fun loadLineItems(productId: String, quantity: Int): Result<String>
}

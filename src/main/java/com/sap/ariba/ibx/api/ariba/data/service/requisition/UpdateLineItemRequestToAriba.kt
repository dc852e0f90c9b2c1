/*
 * Holds one requisition line-item update. The constructor keeps the values as received, including
 * null entries inside its collections, and the body exposes them again under other names, with
 * collection views that drop the nulls. Only constructor parameters take part in the data class's
 * equals, hashCode, copy and toString, so the derived views never affect them. Those views are
 * recomputed on every read.
 */
package com.sap.ariba.ibx.api.ariba.data.service.requisition

data class UpdateLineItemRequestToAriba(
    val uniqueName: String,
    val newVersion: Int,
    val baseId: String,
    val deliverTo: String,
    val shipTo: String,
    val needBy: String?,
    val supplierPartId: String,
    val supplierPartAuxId: String,
    val customFieldPayloads: List<CustomFieldPayload?>,
    val accountingFieldPayloads: List<AccountingFieldPayload?>,
    val supplier: String,
    val description: String,
    val commodityCode: String,
    val unitOfMeasure: String,
    val changedLineItemFields: Set<String?>,
    val changedAccountingDetailFields: Set<String?>,
    val changedAccountingSummaryFields: Set<String?>,
    /** The new quantity (a decimal, as the service's Quantity value), sent when changedLineItemFields holds "Quantity". */
    val quantity: java.math.BigDecimal? = null
) {
    // The fields under the names RemoteServiceImpl.updateLineItemInRequisition reads them by.
    val tempId: String get() = uniqueName
    val version: Int get() = newVersion
    val lineNumber: String get() = baseId
    val faNumber: String get() = deliverTo
    val locationId: String get() = shipTo
    val needByDate: String? get() = needBy
    val uom: String get() = unitOfMeasure
    /**
     * For example, changedLineItemFields of {"Quantity", null} reads here as {"Quantity"}, and
     * each access builds a new set.
     */
    val lineItemFieldSet: Set<String> get() = changedLineItemFields.filterNotNull().toSet()
    /**
     * The list keeps its input order and any duplicates; only null elements are removed.
     */
    val lineItemCustomFieldSet: List<CustomFieldPayload> get() = customFieldPayloads.filterNotNull()
    val accountingFields: List<AccountingFieldPayload> get() = accountingFieldPayloads.filterNotNull()
    val lineItemAccountingFieldSet: Set<String> get() = changedAccountingSummaryFields.filterNotNull().toSet()
    val accountingDetailFieldSet: Set<String> get() = changedAccountingDetailFields.filterNotNull().toSet()
}

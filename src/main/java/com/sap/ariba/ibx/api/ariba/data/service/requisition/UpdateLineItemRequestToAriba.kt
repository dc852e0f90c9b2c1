package com.sap.ariba.ibx.api.ariba.data.service.requisition

/**
 * Update request for one line item. The three changed-field sets say which line, accounting detail
 * and accounting summary fields changed. Entries in the lists and sets may be null.
 */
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
    val changedAccountingSummaryFields: Set<String?>
)

/*
 * Carries one product line of a requisition draft: item and supplier identifiers, delivery
 * details, and custom and accounting field payloads.
 */
package com.sap.ariba.ibx.data.dto.requisition

import com.sap.ariba.ibx.api.ariba.data.service.requisition.AccountingFieldPayload
import com.sap.ariba.ibx.api.ariba.data.service.requisition.CustomFieldPayload

/**
 * Only needBy may be null; equality and hashing cover every field, including both lists.
 */
data class ProductLineItemDraft(
    val deliverTo: String,
    val shipTo: String,
    val needBy: String?,
    val baseId: String,
    val supplierPartId: String,
    val supplierPartAuxId: String,
    val supplier: String,
    val description: String,
    val commodityCode: String,
    val unitOfMeasure: String,
    val customFieldPairs: List<CustomFieldPayload>,
    val accountingFieldPairs: List<AccountingFieldPayload>
)

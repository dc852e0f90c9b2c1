package com.sap.ariba.ibx.ui.checkout

import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata

/** Opens the line item details of [lineItemBaseId], one of the requisition's [lineItems]. */
data class EditLineItemEvent(
    val lineItemBaseId: String,
    val lineItems: List<FieldMetadata>
)

package com.sap.ariba.ibx.ui.checkout

import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata

/**
 * The form's changes were saved before leaving the checkout for line item [checkoutName] (its base
 * id), edited with the requisition's line item fields [lineItems].
 */
data class UpdateDraftChangesInRequisitionTriggered(
    val checkoutName: String,
    val lineItems: List<FieldMetadata>
)

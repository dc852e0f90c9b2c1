package com.sap.ariba.ibx.ui.checkout

import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem

/**
 * The form's changes were saved before leaving the checkout for line item [checkoutName] (its base
 * id), whose requisition holds [lineItems].
 */
data class UpdateDraftChangesInRequisitionTriggered(
    val checkoutName: String,
    val lineItems: List<ProductLineItem>
)

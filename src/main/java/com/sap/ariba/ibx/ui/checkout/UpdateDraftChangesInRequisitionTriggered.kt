package com.sap.ariba.ibx.ui.checkout

import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata

/**
 * The form's changes were saved before leaving the checkout for line item [checkoutName] (its base
 * id), edited with the requisition's line item fields [lineItems]: the saved event is the one the
 * checkout's collector opens that line item with.
 */
fun UpdateDraftChangesInRequisitionTriggered(
    checkoutName: String,
    lineItems: List<FieldMetadata>
) = UpdateFinishedSuccess(checkoutName, lineItems)

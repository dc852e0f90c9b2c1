package com.sap.ariba.ibx.ui.checkout

import com.sap.ariba.ibx.data.dto.cartProduct.Price

/**
 * Asks the user to confirm the submission of [cartName] at [total]; [positiveAction] submits it.
 */
data class ShowSubmitRequisitionDialogWithCost(
    val cartName: String,
    val total: Price,
    val positiveAction: () -> Unit
)

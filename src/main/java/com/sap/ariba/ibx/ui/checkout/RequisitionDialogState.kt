/*
 * Holds the cart name, price total and confirm callback for the submit dialog.
 */
package com.sap.ariba.ibx.ui.checkout

import callback.ActionCallback
import com.sap.ariba.ibx.data.dto.cartProduct.Price

data class RequisitionDialogState(
   val name: String,
   val sum: Price,
   val onPositiveCallback: ActionCallback
)

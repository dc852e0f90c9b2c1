/*
 * Pairs a submitted requisition's id with its cart items type.
 */
package com.sap.ariba.ibx.ui.checkout

data class RequisitionSentSuccess(
   val requisitionId: String,
   val cartItemsType: CartItemsType
)

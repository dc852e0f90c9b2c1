/*
 * Asks for confirmation before submitting. It emits a dialog event carrying the draft's name and
 * the cart total, and only its positive action calls placeOrderAction, so nothing is submitted
 * until the user confirms.
 */
package com.sap.ariba.ibx.ui.checkout

import app.checkout.state.Cart
import com.sap.ariba.ibx.data.dto.requisition.RequisitionDraft
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem

suspend fun OrderRegistrationViewModel.placeOrder(
    requisitionDraft: RequisitionDraft,
    cartState: Cart,
    requisitionItem: RequisitionItem
) {
    eventFlow.emit(
        ShowSubmitRequisitionDialogWithCost(
            cartName = requisitionDraft.name,
            total = cartState.cartPrice.totalPrice,
            positiveAction = {
                placeOrderAction(requisitionDraft, requisitionItem)
            }
        )
    )
}

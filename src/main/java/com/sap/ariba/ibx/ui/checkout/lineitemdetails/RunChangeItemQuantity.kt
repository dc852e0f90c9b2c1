/*
 * Applies a quantity action to a line item through the cart use case, logs success or failure,
 * records any error, then clears the loading flag.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import app.action.UpdateQuantityInLineItemFailed
import app.action.UpdateQuantityInLineItemSuccess
import app.quantity.ChangeItemQuantityAction
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import com.sap.ariba.ibx.domain.usecase.cart.UpdateQuantityParams

private suspend fun LineItemDetailsViewModel.runChangeItemQuantity(
    action: ChangeItemQuantityAction,
    amount: Int,
    item: ProductLineItem
) {
    // Increase and decrease add the amount to the current quantity, an update sets it directly
    val quantity = when (action) {
        // Example: amount 3 and flags 1 give quantity 4; for UpdateQuantity, amount is ignored.
        IncreaseQuantity, DecreaseQuantity -> amount + action.flags
        is UpdateQuantity -> action.flags
    }

    val result = cartUseCase(UpdateQuantityParams(item, quantity), false)
    if (result.isSuccess) {
        logger.log(UpdateQuantityInLineItemSuccess(quantity.toString()))
    }
    result.exceptionOrNull()?.let {
        setError(it)
        logger.log(UpdateQuantityInLineItemFailed(it))
    }

    // Reset after either outcome; an exception thrown by cartUseCase itself would skip it.
    isLoading.value = false
}

/*
 * Runs priceUseCase on the summary item's underlying item with false, storing any failure and
 * logging it as DeleteLineItemFailed. Loading is hidden whatever the outcome.
 */
package com.sap.ariba.ibx.ui.cart

import app.action.DeleteLineItemFailed
import app.action.DynatraceLogger
import com.sap.ariba.ibx.domain.usecase.cart.ProductLineItemParams
import com.sap.ariba.ibx.ui.cart.adapter.SummaryCartItem

internal suspend fun CartViewModel.deleteItemFromCart(item: SummaryCartItem) {
        priceUseCase.execute(ProductLineItemParams(item.cartItem.item), false)
        .onFailure { cause ->
            setError(cause)
            (logger as DynatraceLogger).log(DeleteLineItemFailed(cause))
        }
        hideLoading()
    }

/*
 * Records a quantity edit for an indexed cart line, runs validationUseCase on that line, logs
 * whether it succeeded, and then hides loading on either outcome.
 */
package com.sap.ariba.ibx.ui.cart

import app.action.DynatraceLogger
import app.action.QuantityInLineItemEdited
import app.action.UpdateQuantityInLineItemFailed
import app.action.UpdateQuantityInLineItemSuccess
import com.sap.ariba.ibx.domain.usecase.cart.UpdateQuantityParams
import com.sap.ariba.ibx.ui.cart.adapter.IndexedCartItem

internal suspend fun CartViewModel.changeItemQuantityInCart(item: IndexedCartItem) {
        // The index is logged as a string. logger must be a DynatraceLogger or each cast throws.
        val index = item.index;
        (logger as DynatraceLogger).log(QuantityInLineItemEdited(index.toString()))
        validationUseCase.execute(UpdateQuantityParams(item.cartItem.item, item.index), false)
        .onSuccess {
            (logger as DynatraceLogger).log(UpdateQuantityInLineItemSuccess(index.toString()))
        }.onFailure { cause ->
            setError(cause)
            (logger as DynatraceLogger).log(UpdateQuantityInLineItemFailed(cause))
        }
        // Runs after both success and failure, since neither branch returns.
        hideLoading()
    }

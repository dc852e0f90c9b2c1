/*
 * Runs updateQuantityUseCase with false. On failure it logs CleanRequisitionFailed and records the
 * error, then hides loading either way.
 */
package com.sap.ariba.ibx.ui.cart

import app.action.CleanRequisitionFailed
import app.action.DynatraceLogger

internal suspend fun CartViewModel.clearCart() {
        updateQuantityUseCase.execute(false)
                .onFailure { cause ->
                    (logger as DynatraceLogger).log(CleanRequisitionFailed(cause))
                    setError(cause)
                }
        hideLoading()
    }

/*
 * Picks one blocking message for the checkout screen from five flags, with earlier checks winning.
 * For example, isError and isSaving both true shows the draft-load error, and no flag set gives
 * null.
 */
package com.sap.ariba.ibx.ui.checkout

import app.screen.ErrorState
import app.screen.LoadingContentState
import com.sap.ariba.ibx.R

fun loadingState(
    isPending: Boolean,
    isCreating: Boolean,
    isError: Boolean,
    isReEnable: Boolean,
    isSaving: Boolean
): LoadingContentState? {
    return when {
        isError -> LoadingContentState(
            type = ErrorState(R.string.error_fail_to_load_draft)
        )
        isReEnable -> LoadingContentState(
            type = ErrorState(R.string.restarting_service)
        )
        isSaving -> LoadingContentState(
            type = ErrorState(R.string.loading_attachment_wait)
        )
        // Pending submission and cart creation share the same message.
        isPending || isCreating -> LoadingContentState(
            type = ErrorState(R.string.order_try_submit_cart)
        )
        else -> null
    }
}

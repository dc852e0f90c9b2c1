/*
 * Chooses the screen state. Any non-null loadingState wins; without both a cart and an attachment
 * state the screen gets a plain LoadingContentState; otherwise it gets content built from the cart
 * totals and the attachment items and state. showActionButtons reads isSavingView at call time.
 */
package com.sap.ariba.ibx.ui.checkout

import app.checkout.state.Cart
import app.screen.LoadingContentState
import app.screen.ResultContentState
import app.screen.UiState
import com.sap.ariba.ibx.attachment.AttachmentUiState
import com.sap.cloud.mobile.fiori.attachment.AttachmentItem2

fun OrderRegistrationViewModel.uiState(
    loadingState: LoadingContentState?,
    cart: Cart?,
    items: List<AttachmentItem2>?,
    attachmentState: AttachmentUiState?,
    isReEnableMode: Boolean
): UiState {
    return when {
        loadingState != null -> loadingState
        // Both are required for content; for example, a loaded cart with a null attachmentState
        // still shows loading.
        cart == null || attachmentState == null -> LoadingContentState()
        else -> ResultContentState(
            OrderRegistrationUiData(
                attachmentItems = items,
                totalCount = cart.totalQuantity,
                totalPrice = cart.cartPrice,
                attachmentUiState = attachmentState,
                showActionButtons = isSavingView.value,
                isReEnableMode = isReEnableMode
            )
        )
    }
}

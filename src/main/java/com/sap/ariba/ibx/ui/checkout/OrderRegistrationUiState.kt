package com.sap.ariba.ibx.ui.checkout

import app.checkout.state.Cart
import app.screen.LoadingContentState
import app.screen.ResultContentState
import app.screen.UiState
import com.sap.ariba.ibx.attachment.AttachmentUiState

/**
 * The checkout screen's state: loading while the form, the cart or an update is busy or no cart is
 * known yet, else the cart's lines, price and attachments for the screen to show.
 */
internal fun OrderRegistrationViewModel.OrderRegistrationUiState(
    isLoading: Boolean,
    cart: Cart?,
    hasDraft: Boolean,
    attachmentState: AttachmentUiState?,
    isFormChanged: Boolean
): UiState =
    if (isLoading || cart == null || !hasDraft || attachmentState == null) {
        LoadingContentState()
    } else {
        ResultContentState(
            OrderRegistrationUiData(
                cartItems = cart.items.map { it.productItem },
                cartSize = cart.totalQuantity,
                cartPrice = cart.cartPrice,
                attachmentUiState = attachmentState,
                isRequisitionSubmitted = isRequisitionSubmitted.value,
                isFormChanged = isFormChanged
            )
        )
    }

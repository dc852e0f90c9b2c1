/*
 * Holds one snapshot of the order registration result, which the fragment's showResult renders. It
 * contains the cart items, size and price, the attachment state, and flags for submission and form
 * changes.
 */
package com.sap.ariba.ibx.ui.checkout

import app.checkout.state.CartPrice
import app.screen.ResultData
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem

import com.sap.ariba.ibx.attachment.AttachmentUiState

data class OrderRegistrationUiData(
    val cartItems: List<ProductLineItem>,
    val cartSize: Int,
    val cartPrice: CartPrice,
    val attachmentUiState: AttachmentUiState,
    val isRequisitionSubmitted: Boolean,
    val isFormChanged: Boolean
) : ResultData

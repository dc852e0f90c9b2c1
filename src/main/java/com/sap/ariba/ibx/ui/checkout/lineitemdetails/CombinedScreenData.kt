package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import app.screen.UiState

/** Screen data holding the content state of the combined line item details screen. */
data class CombinedScreenData(
    val contentState: UiState,
) {
    /** The content state, as the screen reads it. */
    val state get() = contentState
}

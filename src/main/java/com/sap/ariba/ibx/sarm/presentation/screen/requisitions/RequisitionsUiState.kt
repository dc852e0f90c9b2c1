/*
 * Screen state wrapper holding the content to render, as a UiContent.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitions

import com.google.android.gms.internal.mlkit_vision_barcode.UiContent

data class RequisitionsUiState(
    val contentState: UiContent
)

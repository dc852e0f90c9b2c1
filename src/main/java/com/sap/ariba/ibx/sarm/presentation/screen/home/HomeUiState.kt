/*
 * Pairs the toolbar state with the content state that the home screen renders.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.home

import app.state.MainToolBarState
import com.google.android.gms.internal.mlkit_vision_barcode.UiContent

data class HomeUiState(
    val toolBarState: MainToolBarState,
    val contentState: UiContent
)

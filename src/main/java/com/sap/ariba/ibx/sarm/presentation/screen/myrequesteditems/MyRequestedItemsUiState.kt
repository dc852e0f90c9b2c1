/*
 * Holds the screen's content, NoChangeState until the first store state is mapped.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import com.google.android.gms.internal.mlkit_vision_barcode.UiContent
import app.state.NoChangeState

data class MyRequestedItemsUiState(
    val contentState: UiContent = NoChangeState,
)

package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import com.google.android.gms.internal.mlkit_vision_barcode.R4_2
import app.state.NoChangeState

/**
 * NoChangeState is what the screen sees before the store emits.
 */
data class MyRequestedItemsUiState(
    val contentState: R4_2 = NoChangeState,
)

package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import app.state.NetworkOperation
import com.google.android.gms.internal.mlkit_vision_barcode.UiModels

/**
 * Holds the UI models together with the network operation state that goes with them.
 */
data class LineItemDetailsContent(
    val uiModels: UiModels,
    val networkOperation: NetworkOperation,
)

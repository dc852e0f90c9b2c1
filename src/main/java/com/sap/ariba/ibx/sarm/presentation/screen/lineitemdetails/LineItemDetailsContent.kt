package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import app.state.NetworkOperation
import com.google.android.gms.internal.mlkit_vision_barcode.LoadableData as UiModels
import com.google.android.gms.internal.mlkit_vision_barcode.UiContent

/**
 * Holds the UI models together with the network operation state that goes with them; it is the
 * screen's content state itself.
 */
data class LineItemDetailsContent(
    val uiModels: UiModels,
    val networkOperation: NetworkOperation,
) : UiContent

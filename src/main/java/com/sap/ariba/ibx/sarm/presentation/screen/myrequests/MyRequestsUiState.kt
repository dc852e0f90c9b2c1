/*
 * Holds the one content state the requests screen reads to choose its body.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

import com.google.android.gms.internal.mlkit_vision_barcode.UiContent

data class MyRequestsUiState (
    val contentState: UiContent
)

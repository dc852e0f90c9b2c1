package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

import com.google.android.gms.internal.mlkit_vision_barcode.UiContent

/**
 * NoChangeState while the first load runs, then the screen's content.
 */
data class RequisitionDetailsUiState(val contentState: UiContent)

/*
 * Holds the content state that the line item details screen reads.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import com.google.android.gms.internal.mlkit_vision_barcode.UiContent

data class LineItemDetailsUiState(val contentState: UiContent)

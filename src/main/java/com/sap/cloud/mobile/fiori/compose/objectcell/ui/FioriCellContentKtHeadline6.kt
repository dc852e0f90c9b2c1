package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density

// Records the headline's text layout result in the layout state.
internal fun FioriCellContentKtHeadline6(
    layoutState: CellLayoutState,
    measurer: Density,
): (TextLayoutResult) -> Unit = { result ->
    recordTextLayout(result, layoutState, "HEADLINE", measurer)
}

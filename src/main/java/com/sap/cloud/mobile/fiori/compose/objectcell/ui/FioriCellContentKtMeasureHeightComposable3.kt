package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda

// Recomposes the height-measuring wrapper with the same arguments.
internal fun FioriCellContentKtMeasureHeightComposable3(
    layoutState: CellLayoutState,
    label: String,
    content: ComposableLambda,
): @Composable () -> Unit = {
    MeasureHeightComposable(layoutState, label, content)
}

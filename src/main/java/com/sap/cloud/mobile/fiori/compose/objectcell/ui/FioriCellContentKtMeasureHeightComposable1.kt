package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density

// Adds the measured height of the labelled content to the layout state.
internal fun FioriCellContentKtMeasureHeightComposable1(
    measurer: Density,
    layoutState: CellLayoutState,
    label: String,
): (LayoutCoordinates) -> Unit = { coordinates ->
    val height = with(measurer) { coordinates.size.height.toDp() }
    layoutState.block1LineBottomLine
        .add(mutableStateOf(BaselineInfo(label, height), structuralEqualityPolicy()))
}

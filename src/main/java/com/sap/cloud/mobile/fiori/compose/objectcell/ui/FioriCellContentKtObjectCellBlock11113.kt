/*
 * Builds a composable lambda that shows the cell's swipeStart values in a status row.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellModel

/**
 * Unlike the swipeEnd row, no block area is passed, so StatusRow's default applies; index is 0.
 */
internal fun FioriCellContentKtObjectCellBlock11113(
    cell: CellModel,
    contentState: CellContentState,
    typography: CellTypography,
    colors: CellColors,
    layoutState: CellLayoutState,
): @Composable () -> Unit = {
    StatusRow(
        cell.swipeStart,
        contentState,
        typography,
        colors,
        layoutState = layoutState,
        index = 0,
    )
}

/*
 * Builds a composable lambda that shows the cell's swipeEnd values in a status row.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellModel

/**
 * Block area BLOCK1 and index 0 are passed by name; other StatusRow parameters keep their
 * defaults.
 */
internal fun FioriCellContentKtObjectCellBlock11112(
    cell: CellModel,
    contentState: CellContentState,
    typography: CellTypography,
    colors: CellColors,
    layoutState: CellLayoutState,
): @Composable () -> Unit = {
    StatusRow(
        cell.swipeEnd,
        contentState,
        typography,
        colors,
        layoutState = layoutState,
        blockArea = BlockArea.BLOCK1,
        index = 0,
    )
}

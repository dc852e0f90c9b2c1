package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellModel

// Shows the cell's avatar in block 1.
internal fun FioriCellContentKtObjectCellBlock11111(
    cell: CellModel,
    contentState: CellContentState,
    typography: CellTypography,
    colors: CellColors,
): @Composable () -> Unit = {
    AvatarStack(
        cell.avatar,
        contentState,
        typography,
        colors,
    )
}

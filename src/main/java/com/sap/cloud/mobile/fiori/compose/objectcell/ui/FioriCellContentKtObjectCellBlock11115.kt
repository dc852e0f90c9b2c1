package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellModel

// Shows the cell's detail tags.
internal fun FioriCellContentKtObjectCellBlock11115(
    cell: CellModel,
    typography: CellTypography,
    contentState: CellContentState,
): @Composable () -> Unit = {
    PlaceTags(
        cell.details,
        typography,
        contentState,
    )
}

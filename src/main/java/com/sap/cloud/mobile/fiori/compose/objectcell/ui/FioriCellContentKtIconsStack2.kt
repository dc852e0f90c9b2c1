package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable

// Recomposes the icons stack with the same arguments.
internal fun FioriCellContentKtIconsStack2(
    icons: List<Any>,
    colors: CellColors,
    typography: CellTypography,
    contentState: CellContentState,
    layoutState: CellLayoutState,
): @Composable () -> Unit = {
    IconsStack(
        icons,
        colors,
        typography,
        contentState,
        layoutState,
    )
}

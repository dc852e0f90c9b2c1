package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationBarData
import com.sap.cloud.mobile.fiori.compose.theme.currentFioriTheme

/**
 * A bottom navigation bar with one item per entry of [data], labelled as its label visibility says.
 * Colours default to the current Fiori theme, as the rail's do.
 */
@Composable
fun FioriNavigationBar(
    data: FioriNavigationBarData,
    backgroundColor: Color = currentFioriTheme.surface,
    selectedColor: Color = currentFioriTheme.primary,
    unselectedColor: Color = currentFioriTheme.onSurface,
    indicatorColor: Color = currentFioriTheme.surface,
) = FioriNavigationBarInternal(backgroundColor, selectedColor) {
    FioriNavigationBarContent(data.navigationItems, data.labelVisibility, selectedColor, indicatorColor, unselectedColor)
}

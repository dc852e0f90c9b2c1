/*
 * Draws the item's indicator as a Box filled with colors.indicatorColor in IndicatorShape. The
 * "indicator" layoutId is what a parent layout uses to pick out this child.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId

@Composable
internal fun FioriNavigationBarItemIndicator(colors: FioriNavigationBarItemColors) {
    Box(
        Modifier
            .layoutId("indicator")
            .background(colors.indicatorColor, FioriNavigationBarDefaults.IndicatorShape)
    )
}

/*
 * Renders Preview inside FioriTheme, passing false as its only argument.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

@Composable
private fun CustomColorsNavRailPreview() {
    FioriTheme(false) {
        Preview()
    }
}

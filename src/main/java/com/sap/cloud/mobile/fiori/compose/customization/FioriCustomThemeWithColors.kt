/*
 * Holds decoded custom colors and content, and on invoke passes both unchanged to
 * FioriCustomTheme.
 */
package com.sap.cloud.mobile.fiori.compose.customization

import androidx.compose.runtime.Composable

class FioriCustomThemeWithColors (
        private val colors: CustomColors,
        private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        FioriCustomTheme(colors, content)
    }
}

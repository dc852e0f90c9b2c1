/*
 * Renders Preview inside a FioriCustomTheme built from colors that loadCustomColors reads through
 * the current Context. When loadCustomColors returns null, the preview renders nothing at all.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.sap.cloud.mobile.fiori.compose.customization.FioriCustomTheme
import com.sap.cloud.mobile.fiori.compose.customization.loadCustomColors

@Composable
private fun CustomThemeNavRailPreview() {
    loadCustomColors(LocalContext.current)?.let {
        FioriCustomTheme(it) {
            Preview()
        }
    }
}

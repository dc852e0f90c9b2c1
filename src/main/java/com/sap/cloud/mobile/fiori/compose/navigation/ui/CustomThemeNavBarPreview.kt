/*
 * Shows a design-time preview of customThemePreviewContent inside FioriCustomTheme, using colors
 * that loadCustomColors reads through the current Android context.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.navigation.ui.NavigationBarPreviewContents as NavigationBarComposables
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.sap.cloud.mobile.fiori.compose.customization.FioriCustomTheme
import com.sap.cloud.mobile.fiori.compose.customization.loadCustomColors

@Preview
@Composable
private fun CustomThemeNavBarPreview() {
    val context = LocalContext.current
    // When loadCustomColors yields null, the preview returns early and renders nothing; there is
    // no fallback to a default theme.
    val customColors = loadCustomColors(context) ?: return
    FioriCustomTheme(customColors, NavigationBarComposables.customThemePreviewContent)
}

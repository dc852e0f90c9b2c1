/*
 * Shows a design-time preview of defaultPreviewContent wrapped in FioriTheme with false as its
 * first argument, the same setup as the custom-colors preview.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.navigation.ui.NavigationBarPreviewContents as NavigationBarComposables
import androidx.compose.ui.tooling.preview.Preview
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

@Preview
@Composable
private fun DefaultNavBarPreview() {
    FioriTheme(false, content = NavigationBarComposables.defaultPreviewContent)
}

/*
 * Renders the icon-label button samples inside FioriTheme, so they pick up its colors and
 * typography.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

@Composable
internal fun PreviewIconLabelButtons() {
  FioriTheme {
    IconLabelButtons()
  }
}

/*
 * Renders the standard icon button samples inside FioriTheme, so they show themed styling.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

@Composable
internal fun PreviewStandardIconButtons() {
  FioriTheme {
    StandardIconButtons()
  }
}

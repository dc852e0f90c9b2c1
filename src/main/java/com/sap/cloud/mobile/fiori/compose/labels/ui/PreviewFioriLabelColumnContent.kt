package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/**
 * Preview of a column of labels, shown in the theme.
 */
private class PreviewFioriLabelColumnContent : @Composable () -> Unit {
  /**
   * Wraps statusInfoLabelLambda12 in FioriHorizonTheme so the preview uses theme values.
   */
  @Composable
  override fun invoke() =
      FioriHorizonTheme(content = statusInfoLabelLambda12)
}

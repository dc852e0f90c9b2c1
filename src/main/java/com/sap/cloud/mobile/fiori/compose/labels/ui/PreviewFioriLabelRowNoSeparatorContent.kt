package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/**
 * Preview of a row of labels without a separator, shown in the theme.
 */
private class PreviewFioriLabelRowNoSeparatorContent : @Composable () -> Unit {
  /**
   * Wraps statusInfoLabelLambda8 in FioriHorizonTheme so the preview uses theme values.
   */
  @Composable
  override fun invoke() =
      FioriHorizonTheme(content = statusInfoLabelLambda8)
}

package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/**
 * Preview of a flowing row of labels without a separator, shown in the theme.
 */
private class PreviewFioriLabelRowNoSeparatorFlowContent : @Composable () -> Unit {
  /**
   * Wraps statusInfoLabelLambda10 in FioriHorizonTheme so the flowing preview uses theme values.
   */
  @Composable
  override fun invoke() =
      FioriHorizonTheme(content = statusInfoLabelLambda10)
}

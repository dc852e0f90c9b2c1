package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/**
 * Preview of a flowing row of labels, shown in the theme.
 */
private class PreviewFioriLabelRowFlowContent : @Composable () -> Unit {
  /**
   * Wraps statusInfoLabelLambda4 in FioriHorizonTheme so the preview uses theme values.
   */
  @Composable
  override fun invoke() =
      FioriHorizonTheme(content = statusInfoLabelLambda4)
}

package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/**
 * Preview of a flowing row of labels in a narrow space, shown in the theme.
 */
private class PreviewFioriLabelRowFlowNarrowContent : @Composable () -> Unit {
  /**
   * Wraps statusInfoLabelLambda6 in FioriHorizonTheme; the narrow width is set inside that lambda.
   */
  @Composable
  override fun invoke() =
      FioriHorizonTheme(content = statusInfoLabelLambda6)
}

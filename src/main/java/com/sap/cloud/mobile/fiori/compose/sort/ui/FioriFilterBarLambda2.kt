/*
 * Supplies a reusable composable that draws the close drawable as an icon.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.sap.cloud.mobile.fiori.compose.R

internal object FioriFilterBarLambda2 {
  /**
   * The string resource becomes the icon's content description, so screen readers announce it
   * instead of skipping it.
   */
  val lambda2: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.close), stringResource(R.string.s4hc_fiori_snack_dismiss))
  }
}

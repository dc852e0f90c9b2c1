/*
 * A composable wrapper that runs the captured content lambda on each invocation and adds nothing
 * of its own.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable

internal class RightAccessoryConsumed1(val content: @Composable () -> Unit) : @Composable () -> Unit {
   @Composable

  override operator fun invoke() {
    content()
  }
}

/*
 * A stateless composable no-argument lambda that captures nothing, so one instance can be reused.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable

internal class OverflowAction3Lambda1 : @Composable () -> Unit {
   @Composable

  override operator fun invoke() {
    throw NullPointerException()
  }
}

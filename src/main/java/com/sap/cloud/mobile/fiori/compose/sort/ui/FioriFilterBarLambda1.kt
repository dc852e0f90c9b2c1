/*
 * Holds one shared composable that emits no UI when invoked.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.Composable

internal object FioriFilterBarLambda1 {
  // Empty composable content.
  val lambda1: @Composable () -> Unit = {}
}

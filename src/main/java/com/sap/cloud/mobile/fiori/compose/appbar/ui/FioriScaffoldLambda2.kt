/*
 * Wraps a composable content lambda; invoking it just composes that content.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.Composable

private class FioriScaffoldLambda2(private val content: @Composable () -> Unit) {
  @Composable
  operator fun invoke() {
    content()
  }
}

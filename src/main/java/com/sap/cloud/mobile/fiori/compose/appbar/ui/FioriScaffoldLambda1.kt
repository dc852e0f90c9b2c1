/*
 * Captures five scaffold arguments so that a later composable invocation calls FioriScaffold with
 * them unchanged and in the same order.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class FioriScaffoldLambda1(
  private val modifier: Modifier,
  private val state: FioriScaffoldState,
  private val topBar: @Composable () -> Unit,
  private val strategy: FioriScrollStrategy,
  private val content: @Composable () -> Unit,
) {
  @Composable
  operator fun invoke() {
    FioriScaffold(modifier, state, topBar, strategy, content)
  }
}

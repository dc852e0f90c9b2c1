/*
 * Captures six FioriScaffold arguments, including the fab slot that composes with a BoxScope
 * receiver, and on composable invocation forwards them in order to the FioriScaffold overload
 * taking that slot.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class FioriScaffoldLambda3(
  private val modifier: Modifier,
  private val state: FioriScaffoldState,
  private val topBar: @Composable () -> Unit,
  private val fab: @Composable BoxScope.() -> Unit,
  private val strategy: FioriScrollStrategy,
  private val content: @Composable () -> Unit,
) {
  @Composable
  operator fun invoke() {
    FioriScaffold(modifier, state, topBar, fab, strategy, content)
  }
}

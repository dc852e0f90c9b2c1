package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.MutableState

/**
 * Callback of the NestedScrollConnection that updates the expanded state.
 *
 * @property state The Scaffold State.
 */
private class FioriScaffoldNestedScrollConnection(
  private val state: FioriScaffoldState,
  private val expanded: MutableState<Boolean>,
) : (Boolean) -> Unit {
  /**
   * Sets both values so the local flag and the toolbar state agree once this returns.
   */
  override fun invoke(isExpanded: Boolean) {
    expanded.value = isExpanded
    state.toolbarState.expanded.value = isExpanded
  }
}

package com.sap.cloud.mobile.fiori.compose.appbar.ui

// Hands the toolbar state to the scroll strategy once the scaffold is composed.
private class FioriScaffoldScrollEffect(
  private val strategy: FioriScrollStrategy,
  private val state: FioriScaffoldState,
) {
  /**
   * Reads state.toolbarState when run, not when this object is built.
   */
  suspend operator fun invoke() {
    strategy.attachToolbarState(state.toolbarState)
  }
}

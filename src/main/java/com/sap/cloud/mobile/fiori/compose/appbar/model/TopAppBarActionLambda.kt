package com.sap.cloud.mobile.fiori.compose.appbar.model

// Default no-op action.
internal object TopAppBarActionLambda : () -> Unit {
  /**
   * Does nothing; one shared instance lets default-built actions compare equal.
   */
  override fun invoke() {}
}

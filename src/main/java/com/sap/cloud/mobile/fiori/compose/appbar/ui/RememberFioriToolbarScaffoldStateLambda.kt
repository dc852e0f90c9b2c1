package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.O_2
import androidx.compose.runtime.mutableStateOf

private class RememberFioriToolbarScaffoldStateLambda(private val toolbarState: FioriToolbarState) :
  () -> MutableState<FioriScaffoldState> {
  /**
   * Builds fresh state on every call; O_2.f decides which writes count as changes.
   */
  override fun invoke(): MutableState<FioriScaffoldState> =
    mutableStateOf(FioriScaffoldState(toolbarState), policy = O_2.f)
}

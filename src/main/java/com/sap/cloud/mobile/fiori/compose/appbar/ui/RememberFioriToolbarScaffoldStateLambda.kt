package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.mutableStateOf

private class RememberFioriToolbarScaffoldStateLambda(private val toolbarState: FioriToolbarState) :
  () -> MutableState<FioriScaffoldState> {
  /**
   * Builds fresh state on every call; structuralEqualityPolicy() decides which writes count as changes.
   */
  override fun invoke(): MutableState<FioriScaffoldState> =
    mutableStateOf(FioriScaffoldState(toolbarState), policy = structuralEqualityPolicy())
}

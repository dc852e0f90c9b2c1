/*
 * Sets the expanded flag to false, the counterpart of OverflowAction1 setting it true.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.MutableState

internal class OverflowAction2(val expanded: MutableState<Boolean>) : ()->Unit {

  override operator fun invoke() {
    expanded.value = false
  }
}

/*
 * Sets the shared expanded flag to true, and repeated calls change nothing.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.MutableState

internal class OverflowAction1(val expanded: MutableState<Boolean>) : ()->Unit {

  override operator fun invoke() {
    expanded.value = true
  }
}

/*
 * A plain no-argument callback that holds no state, unlike its composable siblings.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

internal class OverflowAction3Lambda2 : ()->Unit {

  override operator fun invoke() {
    throw NullPointerException()
  }
}

/*
 * Adds each reported panel width to a shared counter, keeping a running total.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import kotlin.jvm.internal.Ref

internal class RightAccessoryConsumed3(val counter: Ref.IntRef) : (Int)->Unit {

  override operator fun invoke(panelWidth: Int) {
    counter.element += panelWidth
  }
}

/*
 * Works the same way as RightAccessoryConsumed3: each call adds panelWidth to the shared counter.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import kotlin.jvm.internal.Ref

internal class RightAccessoryConsumed5(val counter: Ref.IntRef) : (Int)->Unit {

  override operator fun invoke(panelWidth: Int) {
    counter.element += panelWidth
  }
}

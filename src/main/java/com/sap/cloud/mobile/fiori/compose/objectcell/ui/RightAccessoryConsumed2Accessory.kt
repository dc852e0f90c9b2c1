/*
 * A click callback that forwards the captured index and cell to the action's onClickWithIndex, so
 * the handler knows which cell fired.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import com.sap.cloud.mobile.fiori.compose.objectcell.model.Action
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellModel

internal class RightAccessoryConsumed2Accessory(private val action: Action, private val index: Int, private val cell: CellModel) : ()->Unit {

  override operator fun invoke() {
    action.onClickWithIndex(index, cell)
  }
}

/*
 * A click callback that forwards the captured index and cell to the label button's
 * onClickWithIndex, mirroring RightAccessoryConsumed2Accessory.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellModel
import com.sap.cloud.mobile.fiori.compose.objectcell.model.LabelButton

internal class RightAccessoryConsumed4Action(private val label: LabelButton, private val index: Int, private val cell: CellModel) : ()->Unit {

  override operator fun invoke() {
    label.onClickWithIndex(index, cell)
  }
}

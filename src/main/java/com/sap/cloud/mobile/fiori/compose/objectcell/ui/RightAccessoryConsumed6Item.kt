/*
 * Passes the chosen menu item and the index to the cell's avatar function. When avatar is null,
 * the click does nothing.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import com.sap.cloud.mobile.fiori.compose.dropdownmenu.FioriMenuItem
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellModel

internal class RightAccessoryConsumed6Item(val cell: CellModel, val index: Int) : (FioriMenuItem)->Unit {

  override operator fun invoke(item: FioriMenuItem) {
    cell.avatar?.invoke(item, index)
  }
}

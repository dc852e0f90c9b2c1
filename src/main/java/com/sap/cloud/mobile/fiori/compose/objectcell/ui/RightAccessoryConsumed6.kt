/*
 * Shows an overflow dropdown button for the given menu items. A chosen item is handed to
 * RightAccessoryConsumed6Item, which pairs it with this cell and index.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.dropdownmenu.FioriMenuItem
import com.sap.cloud.mobile.fiori.compose.dropdownmenu.OverflowDropdownButton
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellModel

internal class RightAccessoryConsumed6(val items: List<FioriMenuItem>, val cell: CellModel, val index: Int) : @Composable () -> Unit {
   @Composable

  override operator fun invoke() {
    OverflowDropdownButton(menuItems = items, onItemClick = RightAccessoryConsumed6Item(cell, index))
  }
}

/*
 * Renders one Action as a standard icon button. Its sizing comes from the cell state and its
 * colours from the style. Clicks go through RightAccessoryConsumed2Accessory, which binds the
 * action to its index and cell.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.button.ui.buttonSizes
import com.sap.cloud.mobile.fiori.compose.button.ui.primaryButtonColors
import com.sap.cloud.mobile.fiori.compose.button.ui.standardIconButton
import com.sap.cloud.mobile.fiori.compose.objectcell.model.Action
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellModel

internal class RightAccessoryConsumed2(val action: Action, val cellState: ObjectCellCellState, val style: ObjectCellStyles, val index: Int, val cell: CellModel) : @Composable () -> Unit {
   @Composable

  override operator fun invoke() {
    // The enabled flag is read fresh on each composition instead of being captured at
    // construction.
    val enabled: Boolean = action.enabled.value

    val accessoryPadding = cellState.accessoryPadding()
    // Both the icon button size and the accessory padding from cellState feed into the padding
    // passed below.
    val padding = buttonSizes(cellState.iconButtonSize, accessoryPadding)

    // Falls back to the style colour when the icon has no tint of its own.
    val buttonColors = primaryButtonColors(
      contentColor = action.icon.tint ?: style.onSurfaceColor,
      busyColor = style.busyIndicatorColor,
      borderColor = style.tertiaryOnSurfaceColor
    )

    // A new click callback is built on each composition, binding this action to its captured index
    // and cell.
    standardIconButton(
      content = action.icon,
      onClick = RightAccessoryConsumed2Accessory(action, index, cell),
      enabled = enabled,
      paddingValues = padding,
      buttonColors = buttonColors
    )
  }
}

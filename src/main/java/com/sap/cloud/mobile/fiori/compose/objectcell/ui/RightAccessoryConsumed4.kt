/*
 * Renders a LabelButton as a tonal button, taking its label, enabled flag and semantic type from
 * the model. Clicks go through RightAccessoryConsumed4Action with the captured index and cell.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import button.ButtonVisual
import com.sap.cloud.mobile.fiori.compose.button.ui.tonalButton
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellModel
import com.sap.cloud.mobile.fiori.compose.objectcell.model.LabelButton

/**
 * Show a tonal button
 */
internal class RightAccessoryConsumed4(val labelButton: LabelButton, private val index: Int, val cell: CellModel) : @Composable () -> Unit {
   @Composable

  override operator fun invoke() {
    // The enabled value is read during composition, so each recomposition reflects the button's
    // current flag.
    tonalButton(
      content = ButtonVisual(label = labelButton.label),
      enabled = labelButton.enabled.value,
      semanticType = labelButton.semanticType,
      onClick = RightAccessoryConsumed4Action(labelButton, index, cell)
    )
  }
}

/*
 * Renders four tonal icon buttons in a column, all with the "add" symbol and a no-op click
 * handler. They show the default state, the disabled state, the positive semantic type and the
 * negative semantic type. Each button's test tag matches its content description, so a test can
 * find each variant by its letter.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

@Preview(name = "Tonal Icon Buttons")
@Composable
internal fun PreviewTonalIconButtons() {
  FioriTheme {
    Column {
      // Enabled, neutral baseline that the other three differ from in one parameter each.
      FioriTonalIconButton(
        icon = FioriSymbol.getSymbolForName("add"),
        contentDescription = "A",
        onClick = {},
        modifier = Modifier.testTag("A"),
      )
      // Same as A but disabled, showing the theme's disabled colours.
      FioriTonalIconButton(icon = FioriSymbol.getSymbolForName("add"), contentDescription = "B", onClick = {}, enabled = false, modifier = Modifier.testTag("B"))
      FioriTonalIconButton(icon = FioriSymbol.getSymbolForName("add"), contentDescription = "C", onClick = {}, semanticType = FioriButtonSemanticType.positive, modifier = Modifier.testTag("C"))
      FioriTonalIconButton(icon = FioriSymbol.getSymbolForName("add"), contentDescription = "D", onClick = {}, semanticType = FioriButtonSemanticType.negative, modifier = Modifier.testTag("D"))
    }
  }
}

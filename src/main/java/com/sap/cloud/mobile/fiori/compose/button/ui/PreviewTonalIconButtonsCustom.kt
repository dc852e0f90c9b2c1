/*
 * Shows the same four tonal icon buttons as the plain preview, but the first button passes its own
 * colour set from FioriButtonDefaults.tonalButtonColors. B, C and D keep the default colours, so
 * the override stands out against them. Test tags again match the content descriptions.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

@Preview(name = "Custom Tonal Icon Buttons")
@Composable
internal fun PreviewTonalIconButtonsCustom() {
  FioriTheme {
    Column {
      // Only the enabled pair, green container and magenta content, is visible here. The disabled
      // yellow and cyan colours apply only when enabled is false, and button A is enabled.
      FioriTonalIconButton(
        icon = FioriSymbol.getSymbolForName("add"),
        contentDescription = "A",
        onClick = {},
        modifier = Modifier.testTag("A"),
        colors =
          FioriButtonDefaults.tonalButtonColors(
            containerColor = Color.Green,
            contentColor = Color.Magenta,
            disabledContainerColor = Color.Yellow,
            disabledContentColor = Color.Cyan,
          ),
      )
      // Disabled with default colours, so it shows the theme's disabled look, not the custom
      // yellow and cyan.
      FioriTonalIconButton(icon = FioriSymbol.getSymbolForName("add"), contentDescription = "B", onClick = {}, enabled = false, modifier = Modifier.testTag("B"))
      FioriTonalIconButton(icon = FioriSymbol.getSymbolForName("add"), contentDescription = "C", onClick = {}, semanticType = FioriButtonSemanticType.positive, modifier = Modifier.testTag("C"))
      FioriTonalIconButton(icon = FioriSymbol.getSymbolForName("add"), contentDescription = "D", onClick = {}, semanticType = FioriButtonSemanticType.negative, modifier = Modifier.testTag("D"))
    }
  }
}

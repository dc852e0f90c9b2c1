/*
 * Shows four tonal icon buttons that mainly differ in the shape passed in. A keeps the default
 * shape. The others use a circle, rounded corners sized by percentage, and a plain rectangle. B, C
 * and D also vary the enabled state or semantic type, and test tags match the content
 * descriptions.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

@Preview(name = "Custom Shape Tonal Icon Buttons")
@Composable
internal fun PreviewTonalIconButtonsCustomShape() {
  FioriTheme {
    Column {
      FioriTonalIconButton(icon = FioriSymbol.getSymbolForName("add"), contentDescription = "A", onClick = {}, modifier = Modifier.testTag("A"))
      FioriTonalIconButton(
        icon = FioriSymbol.getSymbolForName("add"),
        contentDescription = "B",
        onClick = {},
        enabled = false,
        shape = CircleShape,
        modifier = Modifier.testTag("B"),
      )
      // The Int argument is a percentage of the button's size, so the corners are 70 percent
      // rounded.
      FioriTonalIconButton(
        icon = FioriSymbol.getSymbolForName("add"),
        contentDescription = "C",
        onClick = {},
        semanticType = FioriButtonSemanticType.positive,
        shape = RoundedCornerShape(70),
        modifier = Modifier.testTag("C"),
      )
      // RectangleShape gives square corners, the opposite extreme to B's circle.
      FioriTonalIconButton(
        icon = FioriSymbol.getSymbolForName("add"),
        contentDescription = "D",
        onClick = {},
        semanticType = FioriButtonSemanticType.negative,
        shape = RectangleShape,
        modifier = Modifier.testTag("D"),
      )
    }
  }
}

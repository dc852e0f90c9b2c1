package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Displays a Green Fiori Key Value Row.
 *
 * @param data KeyValue data to display.
 * @param style Style information used for layout.
 */
@Composable
fun GreenFioriKeyValueCell(data: KeyValue, style: OAuthFragmentCompanion) {
    // Key alpha, value style and layout all come from style, and the value is shown in a plain
    // Text.
    FioriKeyValueRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(FioriTheme.colors.surfaceCard)
            .testIdentifier("FioriKeyValueRow.Green"),
        keyText = data.keyString,
        valueText = { Text(data.valueString) },
        keyTextAlpha = style.keyAlpha,
        valueTextStyle = style.valueStyle,
        layout = style.layout,
    )
    // Every row ends with a full-width divider, so callers add no separators.
    FioriDivider(
        modifier = Modifier
            .fillMaxWidth()
            .testIdentifier("Divider.List")
    )
}

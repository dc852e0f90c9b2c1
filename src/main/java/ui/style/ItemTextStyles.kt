/*
 * Bundles the five Compose text styles for an item into one immutable value that compares by
 * content.
 */
package ui.style

import androidx.compose.ui.text.TextStyle

data class ItemTextStyles(
    val titleStyle: TextStyle,
    val subtitleStyle: TextStyle,
    val timestampStyle: TextStyle,
    val moreEntriesStyle: TextStyle,
    val trailingStyle: TextStyle
)

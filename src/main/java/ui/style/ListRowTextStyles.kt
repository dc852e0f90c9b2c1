/*
 * Bundles a list row's five Compose text styles, including content description, into one immutable
 * value that compares by content.
 */
package ui.style

import androidx.compose.ui.text.TextStyle

data class ListRowTextStyles(
    val titleStyle: TextStyle,
    val subtitleStyle: TextStyle,
    val footnoteStyle: TextStyle,
    val contentDescriptionStyle: TextStyle,
    val statusStyle: TextStyle
)

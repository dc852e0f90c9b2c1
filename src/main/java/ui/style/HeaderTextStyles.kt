/*
 * Groups a header's five Compose text styles into one immutable value that compares by content.
 */
package ui.style

import androidx.compose.ui.text.TextStyle

data class HeaderTextStyles(
    val titleStyle: TextStyle,
    val subtitleStyle: TextStyle,
    val headerStyle: TextStyle,
    val footnoteStyle: TextStyle,
    val statusStyle: TextStyle
)

package ui.style

import androidx.compose.ui.text.F_2

/**
 * All five header styles are required; none has a default value.
 */
data class HeaderTextStyles(
    val titleStyle: F_2,
    val subtitleStyle: F_2,
    val headerStyle: F_2,
    val footnoteStyle: F_2,
    val statusStyle: F_2
)

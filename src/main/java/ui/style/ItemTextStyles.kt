package ui.style

import androidx.compose.ui.text.F_2

/**
 * Every style is required with no defaults, so callers must supply all five.
 */
data class ItemTextStyles(
    val titleStyle: F_2,
    val subtitleStyle: F_2,
    val timestampStyle: F_2,
    val moreEntriesStyle: F_2,
    val trailingStyle: F_2
)

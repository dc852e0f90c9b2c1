package ui.style

import androidx.compose.ui.text.F_2

/**
 * Each of the five row styles must be given; there are no defaults.
 */
data class ListRowTextStyles(
    val titleStyle: F_2,
    val subtitleStyle: F_2,
    val footnoteStyle: F_2,
    val contentDescriptionStyle: F_2,
    val statusStyle: F_2
)

package ui.style

import androidx.compose.ui.graphics.Color

/**
 * The text colours of a data table card's header and footer: its title, its subtitle, the trailing
 * text (the timestamp) and the footer's remaining-entries text.
 */
data class CardContentModel(
    val titleColor: Color,
    val subtitleColor: Color,
    val trailingTextColor: Color,
    val footerColor: Color,
)

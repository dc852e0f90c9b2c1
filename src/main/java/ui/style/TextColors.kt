package ui.style

import androidx.compose.ui.graphics.Color

/** The text colours of a list card: its header and cell titles, and the cells' subtitles and footnotes. */
data class TextColors(
    val titleColor: Color,
    val subtitleColor: Color,
)

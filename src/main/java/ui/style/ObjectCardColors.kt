package ui.style

import androidx.compose.ui.graphics.Color

/** The text colours of an object card: title, subtitle, footnote and the description under the header. */
data class ObjectCardColors(
    val titleColor: Color,
    val subtitleColor: Color,
    val footnoteColor: Color,
    val contentDescriptionColor: Color,
)

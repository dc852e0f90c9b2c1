package styles

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/** The text styles of a secondary (compact) cell: headline, footnote, two decoration lines, description, status. */
@Immutable
class SecondaryTextStyles(
    val headlineStyle: TextStyle,
    val footnoteStyle: TextStyle,
    val decorationLine1Style: TextStyle,
    val decorationLine2Style: TextStyle,
    val descriptionStyle: TextStyle,
    val statusStyle: TextStyle,
)

package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** The colors of a rating: its stars (where an icon brings no tint of its own) and its label. */
@Immutable
class RatingColors(val starColor: Color, val labelColor: Color)

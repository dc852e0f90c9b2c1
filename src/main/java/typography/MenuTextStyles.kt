package typography

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/** The text style of a dropdown menu's items. */
@Immutable
class MenuTextStyles(val textStyle: TextStyle)

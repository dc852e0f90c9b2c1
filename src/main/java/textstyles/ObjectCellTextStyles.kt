package textstyles

import androidx.compose.ui.text.TextStyle

/** The text styles of a collection view's cells: title, subtitle, footnote, header and avatar initials. */
class ObjectCellTextStyles(
    val titleTextStyle: TextStyle,
    val subtitleTextStyle: TextStyle,
    val footnoteTextStyle: TextStyle,
    val headerTextStyle: TextStyle,
    val avatarTextStyle: TextStyle,
    val expandedAvatarTextStyle: TextStyle,
)

package typography

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/** The text styles of a chip group: the chips' labels, the group's label and its helper text. */
@Immutable
class TypeOptions(
    val labelStyle: TextStyle,
    val groupLabelStyle: TextStyle,
    val helperTextStyle: TextStyle,
)

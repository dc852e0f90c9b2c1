package typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

/** The text style of a component's label, read as state while composing. */
class FioriTextStyle(private val style: TextStyle) {
    @Composable
    fun style(): State<TextStyle> = rememberUpdatedState(style)
}

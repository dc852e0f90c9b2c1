package textstyle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * The key and value text styles of a key-value cell.
 */
class TextStyleState(
    private val keyTextStyle: TextStyle,
    private val valueTextStyle: TextStyle,
) {
    @Composable
    fun keyTextStyle(): State<TextStyle> = rememberUpdatedState(keyTextStyle)

    @Composable
    fun valueTextStyle(): State<TextStyle> = rememberUpdatedState(valueTextStyle)

    companion object {
        /** The theme's styles: the key in the secondary label colour, the value in the primary one. */
        @Composable
        fun textStyles(
            keyTextStyle: TextStyle = FioriTheme.typography.subheadline.copy(color = FioriTheme.colors.secondaryLabel),
            valueTextStyle: TextStyle = FioriTheme.typography.body.copy(color = FioriTheme.colors.primaryLabel),
        ): TextStyleState = TextStyleState(keyTextStyle, valueTextStyle)
    }
}

package kpicolors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * The colours of a numeric KPI: its text ([primaryColor]), its label ([secondaryColor]), the five
 * semantic colours of its trend and label, and its icon. A semantic colour left unspecified (as the
 * theme's customization tokens start) takes the theme's colour of that meaning.
 */
@Immutable
class AvatarColors(
    private val primaryColor: Color,
    private val secondaryColor: Color,
    private val negativeColor: Color,
    private val criticalColor: Color,
    private val positiveColor: Color,
    private val informativeColor: Color,
    private val neutralColor: Color,
    private val iconColor: Color,
) {
    fun textColor(): Color = primaryColor

    fun labelColor(): Color = secondaryColor

    fun iconColor(): Color = iconColor

    @Composable
    fun negativeColor(): State<Color> = rememberUpdatedState(negativeColor.takeOrElse { FioriTheme.attributes().negativeLabel })

    @Composable
    fun criticalColor(): State<Color> = rememberUpdatedState(criticalColor.takeOrElse { FioriTheme.attributes().criticalLabel })

    @Composable
    fun positiveColor(): State<Color> = rememberUpdatedState(positiveColor.takeOrElse { FioriTheme.attributes().positiveColor })

    @Composable
    fun informativeColor(): State<Color> =
        rememberUpdatedState(informativeColor.takeOrElse { FioriTheme.attributes().fourthSemanticColor })

    @Composable
    fun neutralColor(): State<Color> = rememberUpdatedState(neutralColor.takeOrElse { FioriTheme.attributes().neutralColor })
}

package com.sap.cloud.mobile.fiori.compose.progressindicator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * The colors of a progress indicator: the indicator and its track in the default state, the whole
 * indicator in the success and error states, its message, and the border drawn while it has focus.
 */
@Immutable
class FioriProgressIndicatorColors(
    val indicatorColor: Color,
    val trackColor: Color,
    val successColor: Color,
    val errorColor: Color,
    val messageColor: Color,
    val focusBorderColor: Color,
) {
    val defaultIndicatorColor: Color get() = indicatorColor
    val defaultTrackColor: Color get() = trackColor
}

/** The icons in front of a success and an error message. */
@Immutable
class FioriProgressIndicatorIcons(val successIcon: FioriIcon, val errorIcon: FioriIcon)

/** The sizes of the linear progress indicator; a zero [indicatorWidth] fills the width. */
object ProgressIndicatorDimensions {
    val indicatorWidth: Dp = 0.dp
    val minWidth: Dp = 48.dp
    val maxWidth: Dp = 600.dp
    val indicatorHeight: Dp = 4.dp
    val cornerRadius: Dp = 2.dp
    val compactScreenMessageInset: Dp = 32.dp
    val largeScreenMessageInset: Dp = 48.dp
}

/** The default strokes, focus border, colors and message styles of the progress indicators. */
object FioriProgressIndicatorDefaults {
    val thinStroke: Dp = 2.dp
    val thickStroke: Dp = 4.dp
    val focusBorderWidth: Dp = 2.dp
    val focusBorderPadding: Dp = 2.dp

    /** The theme's colors (see [defaultColors]). */
    @Composable
    fun colors(): FioriProgressIndicatorColors = defaultColors()

    /** The theme's colors with [indicatorColor] for the indicator. */
    @Composable
    fun colors(indicatorColor: Color): FioriProgressIndicatorColors = defaultColors().let {
        FioriProgressIndicatorColors(indicatorColor, it.trackColor, it.successColor, it.errorColor, it.messageColor, it.focusBorderColor)
    }

    /** The style of a message below the indicator. */
    @Composable
    fun messageTextStyle(): TextStyle = FioriTheme.attributes.bodyTextStyle

    /** The style of a message beside the indicator. */
    @Composable
    fun besideMessageTextStyle(): TextStyle = FioriTheme.attributes.footnoteTextStyle
}

package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/** Default colors and sizes of the Fiori buttons. */
object FioriButtonDefaults {
    /**
     * An icon button without container, in the theme tint; focus and hover highlight it in a light
     * tint. Unspecified disabled colors take the enabled ones at half alpha.
     */
    @Composable
    fun iconButtonColors(
        containerColor: Color = Color.Transparent,
        contentColor: Color = FioriTheme.attributes.tintColor,
        disabledContainerColor: Color = Color.Unspecified,
        disabledContentColor: Color = Color.Unspecified,
        labelColor: Color = contentColor,
    ): FioriIconButtonColors = FioriIconButtonColors(
        containerColor, contentColor, disabledContainerColor, disabledContentColor,
        focusedContainerColor = contentColor.copy(alpha = 0.12f),
        borderColor = FioriTheme.attributes.focusIndicator,
        rippleColor = contentColor,
        labelColor = labelColor,
        disabledLabelColor = Color.Unspecified,
    )

    /** A [iconSize] icon in a 48 dp touch target. */
    fun iconButtonStyles(iconSize: Dp = 24.dp): Dimens = Dimens(iconContentAreaSize = iconSize)

    /** The colours of the icon buttons inside other components (see [iconButtonColors]). */
    @Composable
    fun colors(): FioriIconButtonColors = iconButtonColors()
}

package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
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

    /**
     * A filled icon button: the icon in the background color on a container in the theme tint; a
     * label beside it takes the container color.
     */
    @Composable
    fun filledButtonColors(
        containerColor: Color = FioriTheme.attributes.tintColor,
        contentColor: Color = FioriTheme.attributes.backgroundColor,
        disabledContainerColor: Color = FioriTheme.attributes.disabledContentColor.copy(alpha = 0.12f),
        disabledContentColor: Color = FioriTheme.attributes.disabledContentColor,
    ): FioriIconButtonColors = FioriIconButtonColors(
        containerColor, contentColor, disabledContainerColor, disabledContentColor,
        focusedContainerColor = containerColor.copy(alpha = 0.12f),
        borderColor = FioriTheme.attributes.focusIndicator,
        rippleColor = contentColor,
        labelColor = containerColor,
        disabledLabelColor = disabledContentColor,
    )

    /**
     * A tonal icon button: the icon in the theme tint on a light tint of it; a label beside it
     * takes the icon color.
     */
    @Composable
    fun tonalButtonColors(
        containerColor: Color = FioriTheme.attributes.tintColor.copy(alpha = 0.12f),
        contentColor: Color = FioriTheme.attributes.tintColor,
        disabledContainerColor: Color = FioriTheme.attributes.disabledContentColor.copy(alpha = 0.12f),
        disabledContentColor: Color = FioriTheme.attributes.disabledContentColor,
    ): FioriIconButtonColors = FioriIconButtonColors(
        containerColor, contentColor, disabledContainerColor, disabledContentColor,
        focusedContainerColor = contentColor.copy(alpha = 0.12f),
        borderColor = FioriTheme.attributes.focusIndicator,
        rippleColor = contentColor,
        labelColor = contentColor,
        disabledLabelColor = disabledContentColor,
    )

    /** The color that a button of [semanticType] is drawn in. */
    @Composable
    internal fun semanticColor(semanticType: FioriButtonSemanticType): Color = when (semanticType) {
        FioriButtonSemanticType.Neutral -> FioriTheme.attributes.neutralColor
        FioriButtonSemanticType.Tint -> FioriTheme.attributes.tintColor
        FioriButtonSemanticType.Negative -> FioriTheme.attributes.negativeColor
    }
}

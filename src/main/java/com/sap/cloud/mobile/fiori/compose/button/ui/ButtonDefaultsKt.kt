/*
 * Builds the default color, size and text-style bundles for buttons and tooltips. The three color
 * builders each fill every field of a ButtonColors2 from caller-overridable parameters plus fixed
 * values, and all three take the freeForm content and container colors from the current theme's
 * horizonAttributes with no way to override them. Reading the theme is why those builders and the
 * tooltip builders are @Composable. The size builders read no theme, so they are plain functions
 * that can be called outside composition. No state is shared and no call order is needed.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * Only the container and disabled container default to Transparent; the other overridable colors
 * default to Unspecified. For example, primaryButtonColors(contentColor = Color.White) yields a
 * transparent container, white content and the theme's freeForm pair.
 */
@Composable
internal fun primaryButtonColors(
    containerColor: Color = Color.Transparent,
    contentColor: Color = Color.Unspecified,
    disabledContainerColor: Color = Color.Transparent,
    disabledContentColor: Color = Color.Unspecified,
    focusedContainerColor: Color = Color.Unspecified,
    focusedBorderColor: Color = Color.Unspecified,
    disabledBorderColor: Color = Color.Unspecified,
    pressedContainerColor: Color = Color.Unspecified,
    selectedContainerColor: Color = Color.Unspecified,
    selectedContentColor: Color = Color.Unspecified,
): ButtonColors2 {
    // The freeForm pair is read from the theme on each call rather than taken from the parameters.
    return ButtonColors2(containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = disabledContentColor,
        focusedContainerColor = focusedContainerColor,
        focusedBorderColor = focusedBorderColor,
        disabledBorderColor = disabledBorderColor,
        pressedContainerColor = pressedContainerColor,
        selectedContainerColor = selectedContainerColor,
        selectedContentColor = selectedContentColor,
        freeFormContentColor = FioriTheme.horizonAttributes.contentColor,
        freeFormContainerColor = FioriTheme.horizonAttributes.backgroundColor,
        )
}


/**
 * Five colors are overridable and mostly default to theme values; disabledContentColor and
 * pressedContainerColor are fixed at Unspecified.
 */
@Composable
internal fun secondaryButtonColors(
    containerColor: Color = FioriTheme.horizonAttributes.buttonBackgroundColor,
    contentColor: Color = FioriTheme.horizonAttributes.contentColor,
    disabledContainerColor: Color = Color.Unspecified,
    focusedBorderColor: Color = FioriTheme.horizonAttributes.focusBorderColor,
    disabledBorderColor: Color = FioriTheme.horizonAttributes.borderColor,
): ButtonColors2 {
    return ButtonColors2(containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = Color.Unspecified,
        focusedContainerColor = FioriTheme.horizonAttributes.focusedBackgroundColor,
        focusedBorderColor = focusedBorderColor,
        disabledBorderColor = disabledBorderColor,
        pressedContainerColor = Color.Unspecified,
        selectedContainerColor = FioriTheme.horizonAttributes.buttonBackgroundColor.copy(alpha = 0.12f),
        selectedContentColor = defaultDisabledColor(),
        freeFormContentColor = FioriTheme.horizonAttributes.contentColor,
        freeFormContainerColor = FioriTheme.horizonAttributes.backgroundColor,
        )
}


/**
 * Apart from the theme's freeForm pair, every color defaults to or is fixed at Unspecified; only
 * four of them can be overridden.
 */
@Composable
internal fun tertiaryButtonColors(
    containerColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    disabledContainerColor: Color = Color.Unspecified,
    disabledBorderColor: Color = Color.Unspecified,
): ButtonColors2 {
    return ButtonColors2(containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = Color.Unspecified,
        focusedContainerColor = Color.Unspecified,
        focusedBorderColor = Color.Unspecified,
        disabledBorderColor = disabledBorderColor,
        pressedContainerColor = Color.Unspecified,
        selectedContainerColor = Color.Unspecified,
        selectedContentColor = Color.Unspecified,
        freeFormContentColor = FioriTheme.horizonAttributes.contentColor,
        freeFormContainerColor = FioriTheme.horizonAttributes.backgroundColor,
        )
}


/**
 * Gives the same values as buttonSizesPreset() and buttonSizes() called with no arguments, but is
 * internal.
 */
internal fun defaultButtonSizes(): ButtonPadding3 {
    return ButtonPadding3(molecularSize = 40f,
        moleculeSize = 24f,
        moleculeShift = 4f,
        shiftLeftTextTop = 2f,
        paddingHorizontal = 4f,
        
    )
}

/**
 * shiftLeftTextTop is not a parameter and is always 2f; the other four values pass through
 * unchanged.
 */
fun buttonSizes(molecularSize: Float = 40f,moleculeSize:Float = 24f,moleculeShift: Float = 4f,paddingHorizontal:Float = 4f): ButtonPadding3 {
    return ButtonPadding3(molecularSize =molecularSize,
        moleculeSize =moleculeSize,
        moleculeShift=moleculeShift,
        shiftLeftTextTop = 2f,
        paddingHorizontal =  paddingHorizontal)
}

/**
 * Public fixed-value counterpart of defaultButtonSizes, with identical numbers.
 */
fun buttonSizesPreset(): ButtonPadding3 {
    return ButtonPadding3(molecularSize =40f,
        moleculeSize =24f,
        moleculeShift=4f,
        shiftLeftTextTop = 2f,
        paddingHorizontal = 4f)
}

/**
 * The theme's caption style becomes the label style and the footnote style becomes the tooltip
 * style.
 */
@Composable
internal fun tooltipTextStyles(): ReceiverFilter {
    val captionTextStyle = FioriTheme.horizonAttributes.captionTextStyle
    val footnoteTextStyle = FioriTheme.horizonAttributes.footnoteTextStyle


    return ReceiverFilter(
        labelTextStyle = captionTextStyle,
        tooltipTextStyle = footnoteTextStyle,
    )
}

/**
 * Same body as tooltipTextStyles, so it returns equal styles under the same theme.
 */
@Composable
internal fun tooltipTextStylesPreset(): ReceiverFilter {
    val captionTextStyle = FioriTheme.horizonAttributes.captionTextStyle
    val footnoteTextStyle = FioriTheme.horizonAttributes.footnoteTextStyle
    return ReceiverFilter(
        labelTextStyle = captionTextStyle,
        tooltipTextStyle = footnoteTextStyle,
    )
}


/**
 * Also identical to tooltipTextStyles.
 */
@Composable
internal fun tooltipTextStylesDefault(): ReceiverFilter {
    val captionTextStyle = FioriTheme.horizonAttributes.captionTextStyle
    val footnoteTextStyle = FioriTheme.horizonAttributes.footnoteTextStyle
    return ReceiverFilter(
        labelTextStyle = captionTextStyle,
        tooltipTextStyle = footnoteTextStyle,
    )
}

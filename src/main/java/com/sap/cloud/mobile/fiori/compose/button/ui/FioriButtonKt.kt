/*
 * Builds the label and symbol button variants on one shared container. Each variant works out a
 * tooltip and an accessibility description, then passes its paddings, colors and row content to
 * BaseFioriButton. BaseFioriButton sets a ripple color and reads pressed and hovered state from
 * the interaction source, then hands everything to FioriButtonContainer. SelfAdaptedFioriButton
 * instead provides label and tooltip text styles through a composition local before it delegates.
 * The file also declares the composition locals and the default label and tooltip text styles.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.theme.FioriTextSizes
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import fonts.ButtonFont

@Composable
public fun SelfAdaptedFioriButton(
    onClick: () -> Unit, buttonFont: ButtonFont, styles: FioriButtonStyles, modifier: Modifier,
    buttonContent: @Composable RowScope.() -> Unit, enabled: Boolean,
    interactionSource: MutableInteractionSource, shape: Shape, isLoading: Boolean,
    progressContentDescription: String, style: FioriButtonColors
) {
    // The label and tooltip styles from the font are paired into one ButtonFontStyle, so anything
    // composed under AdaptiveFioriButton can read it from LocalFontFamilyProvider. Outside this
    // provider that local yields null.
    val fontStyle = ButtonFontStyle(buttonFont.labelTextStyle, buttonFont.tooltipTextStyle)
    CompositionLocalProvider(LocalFontFamilyProvider provides fontStyle) {
        AdaptiveFioriButton(
            buttonContent, onClick, styles, modifier, enabled, interactionSource, shape,
            isLoading, progressContentDescription, style
        )
    }
}

@Composable
public fun LabelOnlyButton(
    onClick: () -> Unit, styles: FioriButtonStyles, modifier: Modifier, label: String,
    supportingText: String?, description: String?, enabled: Boolean, tooltipText: String?,
    interactionSource: MutableInteractionSource, shape: Shape, singleLine: Boolean,
    isLoading: Boolean, progressContentDescription: String, style: FioriButtonColors
) {
    // Starts false on first composition. ButtonLabel's overflow callback sets it, which recomposes
    // this button so the tooltip can fall back to the label.
    var withSupportingText by remember { mutableStateOf(false) }
    // An explicit tooltip wins; otherwise the label is shown as tooltip once it overflows.
    val tooltip = if (!tooltipText.isNullOrEmpty()) tooltipText else if (withSupportingText) label else null
    // While loading, the container gets progressContentDescription instead of supportingText, so a
    // null supportingText only matters when the button is not loading.
    val containerContentDescription =
        if (!isLoading) supportingText else progressContentDescription
    // The computed tooltip goes into BaseFioriButton's last string parameter, which is named
    // supportingText there.
    BaseFioriButton(
        onClick, styles.labelOnlyPaddingStart, styles.labelOnlyPaddingEnd, styles.paddingVertical().value,
        modifier, enabled, interactionSource, shape, style,
        containerContentDescription, description, tooltip
    ) {
        ButtonLabel(style, singleLine, isLoading, modifier, label) { overflow ->
            withSupportingText = overflow
        }
    }
}

@Composable
public fun SymbolLabelButton(
    shape: Shape, interactionSource: MutableInteractionSource, modifier: Modifier,
    style: FioriButtonColors, styles: FioriButtonStyles, icon: FioriIcon, label: String,
    tooltipText: String?, supportingText: String?, description: String?,
    progressContentDescription: String, onClick: () -> Unit, enabled: Boolean,
    singleLine: Boolean, isLoading: Boolean
) {
    var withSupportingText by remember { mutableStateOf(false) }
    // Uses the same precedence as LabelOnlyButton. An empty tooltipText counts as absent, so with
    // label "Save draft" and an overflowing label the tooltip is "Save draft"; without overflow it
    // is null.
    val tooltip = if (!tooltipText.isNullOrEmpty()) tooltipText else if (withSupportingText) label else null
    val containerContentDescription =
        if (!isLoading) supportingText else progressContentDescription
    BaseFioriButton(
        onClick, styles.symbolLabelPaddingStart, styles.symbolLabelPaddingEnd, styles.paddingVertical().value,
        modifier, enabled, interactionSource, shape, style,
        containerContentDescription, description, tooltip
    ) {
        // Putting the symbol before the label in the row gives a leading icon. LabelSymbolButton
        // composes the same two pieces in the reverse order.
        ButtonSymbol(style, styles, icon)
        ButtonLabel(style, singleLine, isLoading, modifier, label) { overflow ->
            withSupportingText = overflow
        }
    }
}

@Composable
public fun LabelSymbolButton(
    shape: Shape, interactionSource: MutableInteractionSource, modifier: Modifier,
    style: FioriButtonColors, styles: FioriButtonStyles, icon: FioriIcon, label: String,
    supportingText: String?, description: String?, tooltipText: String?,
    progressContentDescription: String, onClick: () -> Unit, enabled: Boolean,
    singleLine: Boolean, isLoading: Boolean
) {
    var withSupportingText by remember { mutableStateOf(false) }
    val tooltip = if (!tooltipText.isNullOrEmpty()) tooltipText else if (withSupportingText) label else null
    val containerContentDescription =
        if (!isLoading) supportingText else progressContentDescription
    BaseFioriButton(
        onClick, styles.labelSymbolPaddingStart, styles.labelSymbolPaddingEnd, styles.paddingVertical().value,
        modifier, enabled, interactionSource, shape, style,
        containerContentDescription, description, tooltip
    ) {
        ButtonLabel(style, singleLine, isLoading, modifier, label) { overflow ->
            withSupportingText = overflow
        }
        // Composed after the label, so the icon trails it; the labelSymbol paddings passed above
        // go with this order.
        ButtonSymbol(style, styles, icon)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun BaseFioriButton(
    onClick: () -> Unit, paddingStart: Dp, paddingEnd: Dp, paddingVertical: Dp,
    modifier: Modifier, enabled: Boolean, interactionSource: MutableInteractionSource,
    shape: Shape, style: FioriButtonColors, containerContentDescription: String?,
    description: String?, supportingText: String?, content: @Composable RowScope.() -> Unit
) {
    // Created from the colors on each composition and provided below, so ripples inside the
    // container use style.rippleColor.
    val rippleConfiguration = RippleConfiguration(style.rippleColor)
    // Pressed and hovered are read from the same interaction source that is passed to the
    // container, so the container's interactions drive these two flags.
    val isPressed by interactionSource.collectIsPressedAsState()
    val isHovered by interactionSource.collectIsHoveredAsState()
    CompositionLocalProvider(LocalRippleConfiguration provides rippleConfiguration) {
        FioriButtonContainer(
            isHovered, paddingVertical, shape, isPressed, style, style.containerColors,
            enabled, containerContentDescription, modifier, interactionSource, description,
            onClick, supportingText, paddingStart, paddingEnd, content
        )
    }
}

/**
 * The default null means no elevation is supplied unless an ancestor provides one. Because it is
 * static, changing the provided value recomposes the whole provided subtree.
 */
internal val LocalElevationProvider = staticCompositionLocalOf<Dp?> { null }

internal val LocalFontFamilyProvider = staticCompositionLocalOf<ButtonFontStyle?> { null }

/**
 * Applied only by buttonLabelTextStyle below.
 */
public val ButtonLetterSpacing: TextUnit = 0.7.sp

/**
 * Takes the theme's button style and overrides only letter spacing and line height, so font, size
 * and weight still follow the theme.
 */
@Composable
public fun buttonLabelTextStyle(): TextStyle =
    FioriTheme.typography.button.copy(
        letterSpacing = ButtonLetterSpacing,
        lineHeight = FioriTextSizes.ButtonLineHeight
    )

/**
 * Unlike the label style, the theme's tooltip style is returned unchanged.
 */
@Composable
public fun buttonTooltipTextStyle(): TextStyle = FioriTheme.typography.tooltip

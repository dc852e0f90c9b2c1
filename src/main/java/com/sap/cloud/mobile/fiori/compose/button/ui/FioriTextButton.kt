/*
 * Draws a Fiori button as a label, a symbol, or both. FioriTextButton first provides an optional
 * ButtonFontStyle through LocalFontFamilyProvider and re-enters itself without it. It then merges
 * its enabled flag with the config's and picks one layout from which of icon and label are present
 * and from iconLeading. FioriButtonContainer chooses the container colour from enabled, pressed
 * and hovered, and hands the content colour down through LocalContentColor. ButtonLabel,
 * ButtonSymbol and ButtonProgress read that colour. The container adds a tooltip only when there
 * is supporting text.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/** Paddings, symbol size and minimum height of a Fiori button. */
class FioriButtonStyles(
    val labelOnlyPaddingStart: Dp = 16.dp,
    val labelOnlyPaddingEnd: Dp = 16.dp,
    val symbolLabelPaddingStart: Dp = 12.dp,
    val symbolLabelPaddingEnd: Dp = 16.dp,
    val labelSymbolPaddingStart: Dp = 16.dp,
    val labelSymbolPaddingEnd: Dp = 12.dp,
    private val paddingVertical: Dp = 10.dp,
    val iconSize: Dp = 18.dp,
    val minHeight: Dp = 40.dp,
) {
    /**
     * Wrapped in State so that callers read it with .value, as AdaptiveFioriButton does; it
     * defaults to 10 dp above and below.
     */
    @Composable
    fun paddingVertical(): State<Dp> = rememberUpdatedState(paddingVertical)
}

/** Colors of a Fiori button: the container per state, and the ripple. */
class FioriButtonColors(
    val containerColors: ButtonColors,
    val pressedContainerColor: Color,
    val hoveredContainerColor: Color,
    val rippleColor: Color,
) {
    /**
     * The twelve-colour form of the object cell's label button: container, pressed, hovered and
     * disabled containers, disabled content, content, ripple, then four semantic tints and a focus
     * container that this button does not draw.
     */
    constructor(
        containerColor: Color,
        pressedContainerColor: Color,
        hoveredContainerColor: Color,
        disabledContainerColor: Color,
        disabledContentColor: Color,
        contentColor: Color,
        rippleColor: Color,
        @Suppress("UNUSED_PARAMETER") positiveColor: Color,
        @Suppress("UNUSED_PARAMETER") criticalColor: Color,
        @Suppress("UNUSED_PARAMETER") negativeColor: Color,
        @Suppress("UNUSED_PARAMETER") informativeColor: Color,
        @Suppress("UNUSED_PARAMETER") focusedContainerColor: Color,
    ) : this(
        ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor),
        pressedContainerColor,
        hoveredContainerColor,
        rippleColor,
    )
}

/** Label and tooltip styles that a self-adapted button provides to its descendants. */
data class ButtonFontStyle(val labelTextStyle: TextStyle, val tooltipTextStyle: TextStyle)

/** Transparent container, theme tint as label color. */
@Composable
fun textButtonColors(
    contentColor: Color = FioriTheme.attributes.tintColor,
    disabledContentColor: Color = FioriTheme.attributes.disabledContentColor,
): FioriButtonColors = FioriButtonColors(
    ButtonColors(Color.Transparent, contentColor, Color.Transparent, disabledContentColor),
    pressedContainerColor = contentColor.copy(alpha = 0.12f),
    hoveredContainerColor = contentColor.copy(alpha = 0.08f),
    rippleColor = contentColor,
)

/**
 * Each call builds a new instance holding the defaults: 16 dp on both sides for a label alone,
 * 12/16 dp for symbol then label, 16/12 dp for label then symbol, an 18 dp symbol and a 40 dp
 * minimum height.
 */
fun textButtonStyles(): FioriButtonStyles = FioriButtonStyles()

/**
 * A button without a container: its label, its symbol, or both, as [buttonContent] holds them.
 */
@Composable
fun FioriTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonContent: ButtonConfig = ButtonConfig(),
    enabled: Boolean = true,
    colors: FioriButtonColors = textButtonColors(),
    styles: FioriButtonStyles = textButtonStyles(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = RoundedCornerShape(8.dp),
    singleLine: Boolean = true,
    isLoading: Boolean = false,
    progressContentDescription: String = "",
    tooltipText: String? = null,
    supportingText: String? = null,
    description: String? = null,
    fontStyle: ButtonFontStyle? = null,
) {
    // The inner call leaves fontStyle at its null default, so it goes straight to the layout
    // branch below with the style now provided to every descendant.
    if (fontStyle != null) {
        // ButtonLabel and FioriButtonContainer read this provider for their label and tooltip text
        // styles.
        CompositionLocalProvider(LocalFontFamilyProvider provides fontStyle) {
            FioriTextButton(
                onClick, modifier, buttonContent, enabled, colors, styles, interactionSource, shape, singleLine,
                isLoading, progressContentDescription, tooltipText, supportingText, description,
            )
        }
        // Without this return the button would be drawn a second time, outside the provider.
        return
    }
    // The button is enabled only if both the caller and the config allow it; for example, enabled
    // = true with buttonContent.enabled = false gives a disabled button.
    val enabled = enabled && buttonContent.enabled
    val label = buttonContent.label
    val icon = buttonContent.icon
    // An explicit supportingText wins over the config's contentDescription.
    val supportingText = supportingText ?: buttonContent.contentDescription
    when {
        // With no icon the button shows only the label; a null label becomes an empty string, so a
        // button is still drawn.
        icon == null -> LabelOnlyButton(
            onClick, styles, modifier, label.orEmpty(), supportingText, description, enabled,
            tooltipText, interactionSource, shape, singleLine, isLoading, progressContentDescription, colors
        )
        // An icon without a label goes to AdaptiveFioriButton; tooltipText, supportingText and
        // description are not passed on this path.
        label == null -> AdaptiveFioriButton(
            { ButtonSymbol(colors, styles, icon) }, onClick, styles, modifier, enabled,
            interactionSource, shape, isLoading, progressContentDescription, colors
        )
        // When both are present, iconLeading = false puts the label first, and any other value
        // puts the symbol first.
        !buttonContent.iconLeading -> LabelSymbolButton(
            shape, interactionSource, modifier, colors, styles, icon, label, supportingText, description,
            tooltipText, progressContentDescription, onClick, enabled, singleLine, isLoading
        )
        else -> SymbolLabelButton(
            shape, interactionSource, modifier, colors, styles, icon, label, tooltipText, supportingText,
            description, progressContentDescription, onClick, enabled, singleLine, isLoading
        )
    }
}

/** A button around free content, padded alike on both sides. */
@Composable
fun AdaptiveFioriButton(
    buttonContent: @Composable RowScope.() -> Unit, onClick: () -> Unit, styles: FioriButtonStyles,
    modifier: Modifier, enabled: Boolean, interactionSource: MutableInteractionSource, shape: Shape,
    isLoading: Boolean, progressContentDescription: String, style: FioriButtonColors
) {
    // Both horizontal paddings use labelSymbolPaddingEnd (12 dp by default), so a lone symbol has
    // the same padding on each side. While loading, progressContentDescription is passed as the
    // container's description; otherwise null is passed.
    BaseFioriButton(
        onClick, styles.labelSymbolPaddingEnd, styles.labelSymbolPaddingEnd, styles.paddingVertical().value,
        modifier, enabled, interactionSource, shape, style,
        if (isLoading) progressContentDescription else null, null, null
    ) {
        // The progress indicator replaces the content and does not sit beside it.
        if (isLoading) ButtonProgress() else buttonContent()
    }
}

/** The clickable row that draws the container for its state and hands the content color down. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FioriButtonContainer(
    isHovered: Boolean, paddingVertical: Dp, shape: Shape, isPressed: Boolean, style: FioriButtonColors,
    containerColors: ButtonColors, enabled: Boolean, containerContentDescription: String?,
    modifier: Modifier, interactionSource: MutableInteractionSource, description: String?,
    onClick: () -> Unit, supportingText: String?, paddingStart: Dp, paddingEnd: Dp,
    content: @Composable RowScope.() -> Unit
) {
    // The order of these checks sets priority: disabled beats pressed, and pressed beats hovered.
    // For example, an enabled filled button that is both pressed and hovered gets
    // pressedContainerColor, which is the tint at 0.8 alpha.
    val background = when {
        !enabled -> containerColors.disabledContainerColor
        isPressed -> style.pressedContainerColor
        isHovered -> style.hoveredContainerColor
        else -> containerColors.containerColor
    }
    // This colour is provided further down, so a label, symbol or progress indicator without its
    // own tint follows the enabled state.
    val contentColor = if (enabled) containerColors.contentColor else containerColors.disabledContentColor
    // The row is held as a lambda so it can be drawn either alone or inside the TooltipBox,
    // without writing it twice.
    val row = @Composable {
        // The clip comes before background and clickable, so the fill and the ripple stay inside
        // the shape. The padding comes last, so it falls inside the clickable area. A content
        // description is set only when one is given.
        Row(
            modifier
                .defaultMinSize(minHeight = 40.dp)
                .clip(shape)
                .background(background, shape)
                .clickable(interactionSource, ripple(), enabled, description, Role.Button, onClick)
                .semantics { if (containerContentDescription != null) contentDescription = containerContentDescription }
                .padding(start = paddingStart, end = paddingEnd, top = paddingVertical, bottom = paddingVertical),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The content sees the colour picked above through LocalContentColor.
            CompositionLocalProvider(LocalContentColor provides contentColor) { content() }
        }
    }
    // A null or empty supporting text draws the plain row; any other text wraps the row in a plain
    // tooltip that shows that text.
    if (supportingText.isNullOrEmpty()) {
        row()
    } else {
        // A style provided through ButtonFontStyle wins; otherwise the default button tooltip
        // style is used.
        val tooltipStyle = LocalFontFamilyProvider.current?.tooltipTextStyle ?: buttonTooltipTextStyle()
        TooltipBox(
            TooltipDefaults.rememberPlainTooltipPositionProvider(),
            { PlainTooltip { Text(supportingText, style = tooltipStyle) } },
            rememberTooltipState(),
        ) { row() }
    }
}

/**
 * The label, or a progress indicator while loading; [onOverflow] learns whether the label
 * had to be cut.
 */
@Composable
fun ButtonLabel(
    style: FioriButtonColors, singleLine: Boolean, isLoading: Boolean, modifier: Modifier, label: String,
    onOverflow: (Boolean) -> Unit
) {
    // While loading, the label is not laid out, so onOverflow is not called.
    if (isLoading) {
        ButtonProgress()
        return
    }
    // In single-line mode the label is cut to one line with an ellipsis. onOverflow receives
    // hasVisualOverflow after each layout, so a caller can tell whether the text was cut.
    Text(
        label,
        color = LocalContentColor.current,
        style = LocalFontFamilyProvider.current?.labelTextStyle ?: buttonLabelTextStyle(),
        maxLines = if (singleLine) 1 else Int.MAX_VALUE,
        overflow = TextOverflow.Ellipsis,
        onTextLayout = { onOverflow(it.hasVisualOverflow) },
    )
}

@Composable
fun ButtonSymbol(style: FioriButtonColors, styles: FioriButtonStyles, icon: FioriIcon) {
    // The icon's own tint wins; otherwise it takes the colour the container provided for the
    // enabled or disabled state.
    Icon(
        icon.painter(), icon.contentDescription, Modifier.size(styles.iconSize),
        icon.tint ?: LocalContentColor.current
    )
}

@Composable
private fun ButtonProgress() {
    // A 16 dp spinner with a 2 dp stroke, drawn in the provided content colour so it matches the
    // label it replaces.
    CircularProgressIndicator(Modifier.size(16.dp), LocalContentColor.current, 2.dp)
}

package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.FioriComposeCommon
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import typography.FioriTextStyle

// Define the custom shape
val innerCircleShape = GenericShape { size, _ ->
    addOval(Rect(Offset.Zero, size))
}

@Composable
fun FioriIconButtonWithFioriIcon(
    icon: FioriIcon,
    modifier: Modifier,
    text: String?,
    label: String? = null,
    onClick: () -> Unit,
    enabled: Boolean,
    shape: Shape,
    colors: FioriIconButtonColors,
    styles: Dimens,
    textStyleState: FioriTextStyle?,
    contentDescription: String?,
    selected: Boolean = false,
    iconSize: Float? = null,
    interactionSource: MutableInteractionSource
) {
    FioriIconButtonWithIconContent(
        modifier = modifier,
        text = text,
        label = label,
        onClick = onClick,
        enabled = enabled,
        shape = shape,
        colors = colors,
        styles = styles,
        textStyleState = textStyleState,
        interactionSource = interactionSource
    ) { iconModifier, tint ->
        // The icon takes the tint that the button picks for its enabled state, unless it has its own.
        FioriIconContent(icon, iconModifier, tint, contentDescription, iconSize)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FioriIconButtonWithIconContent(
    modifier: Modifier,
    text: String?,
    label: String? = null,
    onClick: () -> Unit,
    enabled: Boolean,
    shape: Shape,
    colors: FioriIconButtonColors,
    styles: Dimens,
    textStyleState: FioriTextStyle?,
    interactionSource: MutableInteractionSource,
    iconContent: @Composable (Modifier, Color) -> Unit
) {
    val containerColor = colors.containerColor
    val contentColor = colors.contentColor
    // Unspecified disabled colors fall back to half-transparent enabled colors
    val disabledContainerColor = colors.disabledContainerColor.let {
        // Halves the existing alpha rather than setting it, so an enabled alpha of 0.8 becomes 0.4
        // when disabled.
        if (it == Color.Unspecified) containerColor.copy(alpha = containerColor.alpha * 0.5f) else it
    }
    // Unlike the container, content gets a fixed alpha of 0.5 whatever its own alpha is. If
    // contentColor is also Unspecified, the disabled color stays Unspecified.
    val disabledContentColor =
        colors.disabledContentColor.let { if (it == Color.Unspecified && contentColor != Color.Unspecified) contentColor.copy(alpha = 0.5f) else it }
    val focusedContainerColor = colors.focusedContainerColor

    // Remembered for the life of this composition and handed down as shared mutable state rather
    // than a plain Boolean.
    val isPressed = remember { mutableStateOf(false) }

    Box(
        modifier = modifier,
    ) {
        // The ripple is tinted with the focused container color at low alphas: 8% for pressed and
        // hovered, 12% for dragged and focused.
        val rippleConfiguration = RippleConfiguration(
            color = focusedContainerColor, // Custom ripple color
            rippleAlpha = RippleAlpha(
                pressedAlpha = 0.08f,
                draggedAlpha = 0.12f,
                hoveredAlpha = 0.08f,
                focusedAlpha = 0.12f
            )
        )
        CompositionLocalProvider(
            LocalRippleConfiguration provides rippleConfiguration
        ) {
            // The label, not the icon's contentDescription, becomes the button's content
            // description. The caller's modifier goes to the Box only.
            FioriIconButtonContent(
                text = text,
                shape = shape,
                colors = colors,
                interactionSource = interactionSource,
                modifier = Modifier,
                contentDescription = label,
                hasTextOverflow = isPressed,
                textStyle = textStyleState ?: FioriTextStyle(FioriTheme.typography.labelText),
                dimens = styles,
                enabled = enabled,
                containerColor = containerColor,
                disabledContainerColor = disabledContainerColor,
                onClick = onClick,
                content = iconContent,
                iconEnabledColor = contentColor,
                iconDisabledColor = disabledContentColor
            )
        }
    }
}

/** The area that a labelled icon button highlights on focus and hover, and that its ripple fills. */
internal val FioriIconButtonTextShape = RoundedCornerShape(8.dp)

/**
 * Places a tooltip centered above its anchor, 8 dp away, moved by the given offsets; below the
 * anchor where there is no room above.
 */
@Composable
internal fun rememberFioriTooltipPositionProvider(xOffset: State<Float>, yOffset: State<Float>): PopupPositionProvider {
    val gapPx = with(LocalDensity.current) { 8.dp.roundToPx() }
    return remember(xOffset, yOffset, gapPx) { AnchoredPopupPositionProvider(xOffset, yOffset, gapPx) }
}

/** Draws [icon] in [modifier]'s area, in its own tint or else [tint], [iconSize] dp large when given. */
@Composable
internal fun FioriIconContent(icon: FioriIcon, modifier: Modifier, tint: Color, contentDescription: String?, iconSize: Float?) {
    Icon(
        FioriComposeCommon.iconPainter(icon),
        contentDescription ?: icon.contentDescription,
        if (iconSize != null) modifier.size(iconSize.dp) else modifier,
        icon.tint ?: tint,
    )
}

/**
 * A round button showing [icon]; with a [label] the label stands beside the icon and the whole
 * row is the button. [contentDescription] is read out and shown as tooltip.
 */
@Composable
fun FioriIconButton(
    icon: FioriIcon,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    label: String? = null,
    contentDescription: String? = icon.contentDescription,
    colors: FioriIconButtonColors = FioriButtonDefaults.iconButtonColors(),
    styles: Dimens = FioriButtonDefaults.iconButtonStyles(),
    shape: Shape = innerCircleShape,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) = FioriIconButtonWithFioriIcon(
    icon, modifier, label, contentDescription, onClick, enabled, shape, colors, styles, null, contentDescription,
    interactionSource = interactionSource,
)

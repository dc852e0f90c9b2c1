package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import textstyle.TextStyleState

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
    colors: ButtonColors,
    styles: ButtonPadding3,
    textStyleState: TextStyleState?,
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
    ) {
        // The Color passed to this lambda is unused. FioriIconContent gets its own state from
        // enabled and selected.
        FioriIconContent(icon, enabled, textStyleState, contentDescription, selected, iconSize)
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
    colors: ButtonColors,
    styles: ButtonPadding3,
    textStyleState: TextStyleState?,
    interactionSource: MutableInteractionSource,
    iconContent: @Composable (Color) -> Unit
) {
    val containerColor = colors.containerColor.value
    val contentColor = colors.contentColor.value
    // Unspecified disabled colors fall back to half-transparent enabled colors
    val disabledContainerColor = colors.disabledContainerColor.value.let {
        // Halves the existing alpha rather than setting it, so an enabled alpha of 0.8 becomes 0.4
        // when disabled.
        if (it == Color.Unspecified) containerColor.copy(alpha = containerColor.alpha * 0.5f) else it
    }
    // Unlike the container, content gets a fixed alpha of 0.5 whatever its own alpha is. If
    // contentColor is also Unspecified, the disabled color stays Unspecified.
    val disabledContentColor =
        colors.disabledContentColor.value.let { if (it == Color.Unspecified && contentColor != Color.Unspecified) contentColor.copy(alpha = 0.5f) else it }
    val focusedContainerColor = colors.focusedContainerColor.value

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
            // description. The same modifier goes to both the Box and this content.
            FioriIconButtonContent(
                text = text,
                shape = shape,
                colors = colors,
                interactionSource = interactionSource,
                modifier = modifier,
                contentDescription = label,
                isPressed = isPressed,
                textStyle = textStyleState,
                styles = styles,
                enabled = enabled,
                containerColor = containerColor,
                disabledContainerColor = disabledContainerColor,
                onClick = onClick,
                content = iconContent,
                contentColor = contentColor,
                disabledContentColor = disabledContentColor
            )
        }
    }
}

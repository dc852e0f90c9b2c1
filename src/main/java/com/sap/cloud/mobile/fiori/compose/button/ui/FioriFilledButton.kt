package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/** Theme tint as container, the background color as label color. */
@Composable
fun filledButtonColors(
    containerColor: Color = FioriTheme.attributes.tintColor,
    contentColor: Color = FioriTheme.attributes.backgroundColor,
    disabledContainerColor: Color = FioriTheme.attributes.disabledContentColor.copy(alpha = 0.12f),
    disabledContentColor: Color = FioriTheme.attributes.disabledContentColor,
): FioriButtonColors = FioriButtonColors(
    ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor),
    pressedContainerColor = containerColor.copy(alpha = 0.8f),
    hoveredContainerColor = containerColor.copy(alpha = 0.9f),
    rippleColor = contentColor,
)

/** A light tint of the theme color as container, the tint as label color. */
@Composable
fun tonalButtonColors(
    containerColor: Color = FioriTheme.attributes.tintColor.copy(alpha = 0.12f),
    contentColor: Color = FioriTheme.attributes.tintColor,
    disabledContainerColor: Color = FioriTheme.attributes.disabledContentColor.copy(alpha = 0.12f),
    disabledContentColor: Color = FioriTheme.attributes.disabledContentColor,
): FioriButtonColors = FioriButtonColors(
    ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor),
    pressedContainerColor = contentColor.copy(alpha = 0.24f),
    hoveredContainerColor = contentColor.copy(alpha = 0.18f),
    rippleColor = contentColor,
)

/** The emphasized button of a screen: what [config] holds on a container in the theme tint. */
@Composable
fun FioriFilledButton(
    modifier: Modifier = Modifier,
    config: ButtonConfig = ButtonConfig(),
    enabled: Boolean = true,
    colors: FioriButtonColors = filledButtonColors(),
    styles: FioriButtonStyles = textButtonStyles(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    isLoading: Boolean = false,
    onClick: () -> Unit,
) = FioriTextButton(
    onClick, modifier, config, enabled, colors, styles, interactionSource, RoundedCornerShape(8.dp),
    isLoading = isLoading,
)

/** A button of middle emphasis: what [config] holds on a light tint of the theme color. */
@Composable
fun FioriTonalButton(
    modifier: Modifier = Modifier,
    config: ButtonConfig = ButtonConfig(),
    enabled: Boolean = true,
    colors: FioriButtonColors = tonalButtonColors(),
    styles: FioriButtonStyles = textButtonStyles(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    isLoading: Boolean = false,
    onClick: () -> Unit,
) = FioriFilledButton(modifier, config, enabled, colors, styles, interactionSource, isLoading, onClick)

package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The standard (round, borderless) icon button: [icon] draws the icon with the modifier and tint that the button
 * picks for its enabled state (the native file viewer's print action).
 */
@Composable
fun standardIconButtonContent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    icon: @Composable (Modifier, Color) -> Unit,
) = FioriIconButtonWithIconContent(
    modifier, null, null, onClick, enabled, innerCircleShape, FioriButtonDefaults.iconButtonColors(),
    FioriButtonDefaults.iconButtonStyles(), null, remember { MutableInteractionSource() }, icon,
)

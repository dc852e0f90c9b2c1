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

/** The standard icon button whose [imageContent] draws the icon, in the form the section samples call it. */
@Composable
fun standardIconButtonContent(
    onClick: () -> Unit,
    enabled: Boolean = true,
    imageContent: @Composable (Modifier, Color) -> Unit,
) = standardIconButtonContent(onClick = onClick, enabled = enabled, icon = imageContent)

/** The standard icon button in the form the section samples call it: [action] on a click, [iconButtonContent] its icon. */
@Composable
fun standardIconButtonContent(
    action: () -> Unit,
    iconButtonContent: @Composable (Modifier, Color) -> Unit,
) = standardIconButtonContent(onClick = action, icon = iconButtonContent)

package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * A round icon button whose [content] draws what it shows (the profile header's contact actions),
 * in the content colour the button picks for its enabled state.
 */
@Composable
fun FioriIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: FioriIconButtonColors = FioriButtonDefaults.iconButtonColors(),
    styles: Dimens = FioriButtonDefaults.iconButtonStyles(),
    shape: Shape = innerCircleShape,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit,
) = FioriIconButtonWithIconContent(
    modifier, null, null, onClick, enabled, shape, colors, styles, null, interactionSource,
) { iconModifier, tint ->
    Box(iconModifier) { CompositionLocalProvider(LocalContentColor provides tint, content = content) }
}

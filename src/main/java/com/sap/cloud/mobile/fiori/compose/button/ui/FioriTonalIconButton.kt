package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * A round icon button of middle emphasis: [icon] in the color of its [semanticType] on a light
 * tint of that color. [contentDescription] is read out and shown as tooltip.
 */
@Composable
fun FioriTonalIconButton(
    icon: FioriIcon,
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    semanticType: FioriButtonSemanticType = FioriButtonSemanticType.Tint,
    colors: FioriIconButtonColors = FioriButtonDefaults.tonalButtonColors(
        containerColor = FioriButtonDefaults.semanticColor(semanticType).copy(alpha = 0.12f),
        contentColor = FioriButtonDefaults.semanticColor(semanticType),
    ),
    shape: Shape = innerCircleShape,
) = tonalIconButtonWithIcon(icon, modifier, null, onClick, !enabled, colors, shape, contentDescription)

/**
 * The tonal icon button in the form its samples call it: [icon], with [label] beside it when
 * given, [disabled] or not.
 */
@Composable
fun tonalIconButtonWithIcon(
    icon: FioriIcon,
    modifier: Modifier = Modifier,
    label: String? = null,
    onClick: () -> Unit = {},
    disabled: Boolean = false,
    colors: FioriIconButtonColors = FioriButtonDefaults.tonalButtonColors(),
    shape: Shape = innerCircleShape,
    contentDescription: String? = icon.contentDescription,
) = FioriIconButtonWithFioriIcon(
    icon, modifier, label, contentDescription, onClick, !disabled, shape, colors,
    FioriButtonDefaults.iconButtonStyles(), null, contentDescription,
    interactionSource = remember { MutableInteractionSource() },
)

package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * The emphasized round icon button: [icon] in the background color on a container in the color of
 * its [semanticType]. [contentDescription] is read out and shown as tooltip.
 */
@Composable
fun FioriFilledIconButton(
    icon: FioriIcon,
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    semanticType: FioriButtonSemanticType = FioriButtonSemanticType.Tint,
    colors: FioriIconButtonColors = FioriButtonDefaults.filledButtonColors(
        containerColor = FioriButtonDefaults.semanticColor(semanticType),
    ),
    shape: Shape = innerCircleShape,
) = FioriIconButtonWithFioriIcon(
    icon, modifier, null, contentDescription, onClick, enabled, shape, colors,
    FioriButtonDefaults.iconButtonStyles(), null, contentDescription,
    interactionSource = remember { MutableInteractionSource() },
)

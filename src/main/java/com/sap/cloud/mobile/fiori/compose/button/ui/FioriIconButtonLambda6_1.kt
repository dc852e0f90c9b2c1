/*
 * Renders a vertically centered row of four FioriIconButton instances that all show the same bed
 * drawable through FioriIcon. The buttons step through the default, tertiary and primary color,
 * size and tooltip presets. Each one gets isCircular = false alongside CircleShape, the same
 * content description and its own empty singleton click handler. 4 dp spacers keep the buttons
 * apart.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

@Composable
internal fun FioriIconButtonWithFioriIconPreview() {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // FioriIcon wraps the drawable resource id. The same resource and description are repeated
        // in all four buttons, so the presets are the only difference between them. Each call
        // remembers its own MutableInteractionSource, so interaction state is never shared between
        // buttons.
        FioriIconButton(
            fioriIcon = FioriIcon(R.drawable.bed),
            onClick = FioriIconButtonLambda6_1_1_2,
            isCircular = false,
            shape = CircleShape,
            iconButtonColors = FioriIconButtonDefaults.iconButtonColors(),
            iconButtonSizes = FioriIconButtonDefaults.iconButtonSizes(),
            tooltipTextStyle = FioriIconButtonDefaults.tooltipTextStyles(),
            contentDescription = "Progress Indicator on",
            modifier = Modifier,
            interactionSource = remember { MutableInteractionSource() },
        )

        // A fixed 4 dp gap. Without it the Row would place the buttons flush against each other.
        Spacer(modifier = Modifier
            .width(4.dp))

        // Tertiary colors and sizes with tooltipTextStylesDefault. Apart from its handler object,
        // this button matches the second button of FioriIconButtonWithIconContentPreview.
        FioriIconButton(
            fioriIcon = FioriIcon(R.drawable.bed),
            onClick = FioriIconButtonLambda6_1_1_4,
            isCircular = false,
            shape = CircleShape,
            iconButtonColors = FioriIconButtonDefaults.tertiaryIconButtonColors(),
            iconButtonSizes = FioriIconButtonDefaults.tertiaryIconButtonSizes(),
            tooltipTextStyle = FioriIconButtonDefaults.tooltipTextStylesDefault(),
            contentDescription = "Progress Indicator on",
            modifier = Modifier,
            interactionSource = remember { MutableInteractionSource() },
        )

        Spacer(modifier = Modifier
            .width(4.dp))

        // Primary colors and sizes with tooltipTextStylesPreset, left entirely at their defaults.
        FioriIconButton(
            fioriIcon = FioriIcon(R.drawable.bed),
            onClick = FioriIconButtonLambda6_1_1_6,
            isCircular = false,
            shape = CircleShape,
            iconButtonColors = FioriIconButtonDefaults.primaryIconButtonColors(),
            iconButtonSizes = FioriIconButtonDefaults.primaryIconButtonSizes(),
            tooltipTextStyle = FioriIconButtonDefaults.tooltipTextStylesPreset(),
            contentDescription = "Progress Indicator on",
            modifier = Modifier,
            interactionSource = remember { MutableInteractionSource() },
        )

        Spacer(modifier = Modifier
            .width(4.dp))

        // Only disabledContainerColor is overridden, using the theme's horizon accent color. Every
        // other color comes from the primaryIconButtonColors() defaults, unlike the fourth button
        // of the content-lambda preview, which overrides the container and border colors.
        FioriIconButton(
            fioriIcon = FioriIcon(R.drawable.bed),
            onClick = FioriIconButtonLambda6_1_1_8,
            isCircular = false,
            shape = CircleShape,
            iconButtonColors = FioriIconButtonDefaults.primaryIconButtonColors(
                disabledContainerColor = FioriTheme.horizonAttributes.accentColor,
            ),
            iconButtonSizes = FioriIconButtonDefaults.primaryIconButtonSizes(),
            tooltipTextStyle = FioriIconButtonDefaults.tooltipTextStylesPreset(),
            contentDescription = "Progress Indicator on",
            modifier = Modifier,
            interactionSource = remember { MutableInteractionSource() },
        )
    }
}

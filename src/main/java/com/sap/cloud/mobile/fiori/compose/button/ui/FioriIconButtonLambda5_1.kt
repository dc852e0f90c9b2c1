/*
 * Renders a horizontal row of four FioriIconButton instances. Each takes its image from a lambda
 * in IconButtonLambdas, is circular, and pairs the default, tertiary or primary color, size and
 * tooltip presets. The buttons are centered vertically and separated by 4 dp spacers. Every click
 * handler is empty, so the row only shows how the presets look side by side.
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
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

@Composable
internal fun FioriIconButtonWithIconContentPreview() {
    // CenterVertically lines the buttons up along their middles even when the size presets give
    // them different heights.
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each button remembers its own MutableInteractionSource, so pressing or hovering one does
        // not change how the others are drawn. The instance survives recomposition because
        // remember is keyed to this call's position in the body. The inline empty lambda here does
        // nothing, just like the singleton handlers used by the other three buttons.
        FioriIconButton(
            imageContent = IconButtonLambdas.lambda1,
            isCircular = true,
            shape = CircleShape,
            iconButtonColors = FioriIconButtonDefaults.iconButtonColors(),
            iconButtonSizes = FioriIconButtonDefaults.iconButtonSizes(),
            tooltipTextStyle = FioriIconButtonDefaults.tooltipTextStyles(),
            onClick = { },
            modifier = Modifier,
            interactionSource = remember { MutableInteractionSource() },
        )

        // A fixed 4 dp gap. The Row adds no spacing of its own, so without these spacers the
        // buttons would touch.
        Spacer(modifier = Modifier
            .width(4.dp))

        // Tertiary colors and sizes with tooltipTextStylesDefault. The click handler is the shared
        // empty singleton FioriIconButtonLambda5_1_1_4 instead of a new lambda.
        FioriIconButton(
            imageContent = IconButtonLambdas.lambda2,
            isCircular = true,
            shape = CircleShape,
            iconButtonColors = FioriIconButtonDefaults.tertiaryIconButtonColors(),
            iconButtonSizes = FioriIconButtonDefaults.tertiaryIconButtonSizes(),
            tooltipTextStyle = FioriIconButtonDefaults.tooltipTextStylesDefault(),
            onClick = FioriIconButtonLambda5_1_1_4,
            modifier = Modifier,
            interactionSource = remember { MutableInteractionSource() },
        )

        Spacer(modifier = Modifier
            .width(4.dp))

        // Primary colors and sizes paired with tooltipTextStylesPreset.
        // FioriIconButtonLambda5_1_1_6 is likewise an empty handler.
        FioriIconButton(
            imageContent = IconButtonLambdas.lambda3,
            isCircular = true,
            shape = CircleShape,
            iconButtonColors = FioriIconButtonDefaults.primaryIconButtonColors(),
            iconButtonSizes = FioriIconButtonDefaults.primaryIconButtonSizes(),
            tooltipTextStyle = FioriIconButtonDefaults.tooltipTextStylesPreset(),
            onClick = FioriIconButtonLambda5_1_1_6,
            modifier = Modifier,
            interactionSource = remember { MutableInteractionSource() },
        )

        Spacer(
            modifier = Modifier
                .width(4.dp))

        // Same primary sizes and tooltip preset as the third button. containerColor and
        // borderColor are both replaced with the theme's horizon accent color, and the other
        // colors keep what primaryIconButtonColors() supplies.
        FioriIconButton(
            imageContent = IconButtonLambdas.lambda4,
            isCircular = true,
            shape = CircleShape,
            iconButtonColors = FioriIconButtonDefaults.primaryIconButtonColors(
                containerColor = FioriTheme.horizonAttributes.accentColor,
                borderColor = FioriTheme.horizonAttributes.accentColor,
            ),
            iconButtonSizes = FioriIconButtonDefaults.primaryIconButtonSizes(),
            tooltipTextStyle = FioriIconButtonDefaults.tooltipTextStylesPreset(),
            onClick = FioriIconButtonLambda5_1_1_8,
            modifier = Modifier,
            interactionSource = remember { MutableInteractionSource() },
        )
    }
}

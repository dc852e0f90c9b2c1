/*
 * Lays out four disabled, circular icon buttons side by side so their color, size and tooltip
 * presets can be compared. Each one comes from fioriIconButtonWithIconContent, which is handed an
 * icon lambda and calls it with the modifier and tint to apply. The buttons differ only in which
 * color, size and tooltip helpers they get, and the last one also overrides one disabled color.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

@Composable
internal fun FioriIconButtonLambda11() {
    // Vertical centering keeps buttons with different size presets on one center line.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Secondary colors with the default size and tooltip presets. The button gets a null
        // contentDescription, and the inner Icon carries the "icon button" text instead.
        fioriIconButtonWithIconContent(
            modifier = Modifier,
            contentDescription = null,
            buttonColors = secondaryButtonColors(),
            buttonSize = defaultButtonSizes(),
            tooltipStyles = tooltipTextStyles(),
            onClick = {},
            enabled = false,
            shape = CircleShape,
            interactionSource = remember { MutableInteractionSource() },
            icon = { modifier, tint ->
                Icon(painter = painterResource(id = 2131231263),
                     "icon button",
                     modifier = modifier,
                     tint = tint)
            }
        )

        // A fixed 4.dp gap, repeated between each pair of buttons.
        Spacer(modifier = Modifier.width(4.dp))

        // Tertiary colors with the preset size and default tooltip style. Each button remembers
        // its own MutableInteractionSource, so its press and focus state stays tied to that one
        // call site across recompositions.
        fioriIconButtonWithIconContent(
            modifier = Modifier,
            contentDescription = null,
            buttonColors = tertiaryButtonColors(),
            buttonSize = buttonSizesPreset(),
            tooltipStyles = tooltipTextStylesDefault(),
            onClick = {},
            enabled = false,
            shape = CircleShape,
            interactionSource = remember { MutableInteractionSource() },
            icon = { modifier, tint ->
                Icon(painter = painterResource(id = 2131231263),
                     "icon button",
                     modifier = modifier,
                     tint = tint)
            }
        )

        Spacer(modifier = Modifier.width(4.dp))

        // Primary colors with plain buttonSizes and the preset tooltip style. The next button
        // reuses both presets, so only its colors differ.
        fioriIconButtonWithIconContent(
            modifier = Modifier,
            contentDescription = null,
            buttonColors = primaryButtonColors(),
            buttonSize = buttonSizes(),
            tooltipStyles = tooltipTextStylesPreset(),
            onClick = {},
            enabled = false,
            shape = CircleShape,
            interactionSource = remember { MutableInteractionSource() },
            icon = { modifier, tint ->
                Icon(painter = painterResource(id = 2131231263),
                     "icon button",
                     modifier = modifier,
                     tint = tint)
            }
        )

        Spacer(modifier = Modifier.width(4.dp))

        // Same as the previous button except for disabledContainerColor, which is the theme tint
        // at 0.5 alpha. copy keeps the tint's RGB and replaces only alpha. This is paired with
        // enabled = false, as on every button in this row.
        fioriIconButtonWithIconContent(
            modifier = Modifier,
            contentDescription = null,
            buttonColors = primaryButtonColors(
                disabledContainerColor = FioriTheme.horizonAttributes.tintColor.copy(
                    alpha = 0.5f
                )
            ),
            buttonSize = buttonSizes(),
            tooltipStyles = tooltipTextStylesPreset(),
            onClick = {},
            enabled = false,
            shape = CircleShape,
            interactionSource = remember { MutableInteractionSource() },
            icon = { modifier, tint ->
                Icon(painter = painterResource(id = 2131231263),
                     "icon button",
                     modifier = modifier,
                     tint = tint)
            }
        )
    }
}

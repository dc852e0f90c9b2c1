/*
 * Lays out six icon buttons side by side in a Row that centers them vertically, with a 4.dp Spacer
 * between each pair. Every button is built by fioriIconButtonWithFioriIcon and shares the same
 * icon value, CircleShape, empty onClick, progress text and enabled = false. The buttons differ
 * only in their colors, sizes, tooltip style, label or width. Each button calls remember at its
 * own call site, so each one keeps its own MutableInteractionSource and none of them share
 * interaction state.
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
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * A row of disabled icon buttons, one per button style.
 */
internal val FioriIconButtonLambda20: @Composable () -> Unit = {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This is the baseline button: secondary colors with defaultButtonSizes and
        // tooltipTextStyles. The fifth and sixth buttons reuse this exact setup and change only
        // the label or the width.
        fioriIconButtonWithFioriIcon(
            icon = FioriIcon(2131231263),
            modifier = Modifier,
            labelText = "Label",
            onClick = {  },
            enabled = false,
            shape = CircleShape,
            colors = secondaryButtonColors(),
            buttonSizes = defaultButtonSizes(),
            tooltipStyle = tooltipTextStyles(),
            progressIndicationText = "Progress Indicator on",
            interactionSource = remember { MutableInteractionSource() }
        )
        // The Row is given no horizontal arrangement, so these Spacers are the only gap between
        // buttons. Without them the buttons would sit directly against each other.
        Spacer(modifier = Modifier.width(4.dp))
        // Uses tertiary colors together with the preset variants of the size and tooltip helpers,
        // not the defaults used by the first button.
        fioriIconButtonWithFioriIcon(
            icon = FioriIcon(2131231263),
            modifier = Modifier,
            labelText = "Label",
            onClick = {  },
            enabled = false,
            shape = CircleShape,
            colors = tertiaryButtonColors(),
            buttonSizes = buttonSizesPreset(),
            tooltipStyle = tooltipTextStylesPreset(),
            progressIndicationText = "Progress Indicator on",
            interactionSource = remember { MutableInteractionSource() }
        )
        Spacer(modifier = Modifier.width(4.dp))
        // Uses primary colors with buttonSizes() and primaryTooltipTextStyles(). The next button
        // keeps this setup and changes only its disabled colors.
        fioriIconButtonWithFioriIcon(
            icon = FioriIcon(2131231263),
            modifier = Modifier,
            labelText = "Label",
            onClick = {  },
            enabled = false,
            shape = CircleShape,
            colors = primaryButtonColors(),
            buttonSizes = buttonSizes(),
            tooltipStyle = primaryTooltipTextStyles(),
            progressIndicationText = "Progress Indicator on",
            interactionSource = remember { MutableInteractionSource() }
        )
        Spacer(modifier = Modifier.width(4.dp))
        // Matches the previous button except that it overrides the disabled fill and border
        // colors. Both are set to the theme's primary color with alpha 0.5, so they follow
        // FioriTheme at half opacity.
        fioriIconButtonWithFioriIcon(
            icon = FioriIcon(2131231263),
            modifier = Modifier,
            labelText = "Label",
            onClick = {  },
            enabled = false,
            shape = CircleShape,
            colors = primaryButtonColors(
                primaryDisabledColor = FioriTheme.colors.primary.copy(alpha = 0.5f),
                primaryDisabledBorderColor = FioriTheme.colors.primary.copy(alpha = 0.5f)
            ),
            buttonSizes = buttonSizes(),
            tooltipStyle = primaryTooltipTextStyles(),
            progressIndicationText = "Progress Indicator on",
            interactionSource = remember { MutableInteractionSource() }
        )
        Spacer(modifier = Modifier.width(4.dp))
        // Same arguments as the first button, but the label is a single character "L" to show a
        // minimal label.
        fioriIconButtonWithFioriIcon(
            icon = FioriIcon(2131231263),
            modifier = Modifier,
            labelText = "L",
            onClick = {  },
            enabled = false,
            shape = CircleShape,
            colors = secondaryButtonColors(),
            buttonSizes = defaultButtonSizes(),
            tooltipStyle = tooltipTextStyles(),
            progressIndicationText = "Progress Indicator on",
            interactionSource = remember { MutableInteractionSource() }
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The only button given a width modifier. It is fixed at 60.dp while carrying the longer
        // label "Long item 1".
        fioriIconButtonWithFioriIcon(
            icon = FioriIcon(2131231263),
            modifier = Modifier.width(60.dp),
            labelText = "Long item 1",
            onClick = {  },
            enabled = false,
            shape = CircleShape,
            colors = secondaryButtonColors(),
            buttonSizes = defaultButtonSizes(),
            tooltipStyle = tooltipTextStyles(),
            progressIndicationText = "Progress Indicator on",
            interactionSource = remember { MutableInteractionSource() }
        )
    }
}

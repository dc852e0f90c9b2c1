/*
 * Shows six circular icon buttons in a row, each built by fioriIconButtonWithFioriIcon from a
 * FioriIcon that wraps the same drawable id. Each has isTextBelow = true and a progressText
 * string. Before each call, a color set and usually an icon are built as local values, then passed
 * in with a size preset and a tooltip preset. The buttons cover the secondary, tertiary and
 * primary presets, a primary set with custom content colors, and two label-length cases: a
 * one-letter label and a long label on a fixed-width button.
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

@Composable
internal fun FioriIconButtonLambda12() {
    // Children are vertically centered, so buttons of differing height share one center line.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Secondary colors with the default size and tooltip presets, the same pairing as the
        // first button in FioriIconButtonLambda11.
        val _intrinsic_color_secondary = secondaryButtonColors()
        val _fiori_compose_common_FioriIcon =
            FioriIcon(
                id = 2131231263
            )
        // Every button here gets a non-null contentDescription and no enabled argument, unlike the
        // unlabeled buttons with enabled = false in FioriIconButtonLambda11.
        fioriIconButtonWithFioriIcon(
            icon = _fiori_compose_common_FioriIcon,
            modifier = Modifier,
            contentDescription = "Label",
            onClick = {},
            isTextBelow = true,
            shape = CircleShape,
            buttonColors = _intrinsic_color_secondary,
            buttonSize = defaultButtonSizes(),
            tooltipStyles = tooltipTextStyles(),
            progressText = "Progress Indicator on",
            interactionSource = remember { MutableInteractionSource() }
        )
        Spacer(modifier = Modifier.width(4.dp))
        // Tertiary colors with the preset size and the default tooltip style.
        val _intrinsic_colors_tertiaryColors = tertiaryButtonColors()
        val _fiori_compose_common_FioriIconTwo =
            FioriIcon(
                id = 2131231263
            )
        fioriIconButtonWithFioriIcon(
            icon = _fiori_compose_common_FioriIconTwo,
            modifier = Modifier,
            contentDescription = "Label",
            onClick = {},
            isTextBelow = true,
            shape = CircleShape,
            buttonColors = _intrinsic_colors_tertiaryColors,
            buttonSize = buttonSizesPreset(),
            tooltipStyles = tooltipTextStylesDefault(),
            progressText = "Progress Indicator on",
            interactionSource = remember { MutableInteractionSource() }
        )
        Spacer(modifier = Modifier.width(4.dp))
        // Primary colors with plain buttonSizes and the preset tooltip style.
        val _intrinsic_primaryColors = primaryButtonColors()
        val _fiori_compose_common_FioriIconThree =
            FioriIcon(
                id = 2131231263
            )
        fioriIconButtonWithFioriIcon(
            icon = _fiori_compose_common_FioriIconThree,
            modifier = Modifier,
            contentDescription = "Label",
            onClick = {},
            isTextBelow = true,
            shape = CircleShape,
            buttonColors = _intrinsic_primaryColors,
            buttonSize = buttonSizes(),
            tooltipStyles = tooltipTextStylesPreset(),
            progressText = "Progress Indicator on",
            interactionSource = remember { MutableInteractionSource() }
        )
        Spacer(modifier = Modifier.width(4.dp))
        // contentColor and disabledContentColor are both set to the theme tint, so the content
        // color is the same for whichever state the colors are resolved.
        val _intrinsic_color_primary =
            primaryButtonColors(
                contentColor = FioriTheme.horizonAttributes.tintColor,
                disabledContentColor = FioriTheme.horizonAttributes.tintColor
            )
        val _fiori_compose_common_FioriIconOne =
            FioriIcon(
                id = 2131231263
            )
        fioriIconButtonWithFioriIcon(
            icon = _fiori_compose_common_FioriIconOne,
            modifier = Modifier,
            contentDescription = "Label",
            onClick = {},
            isTextBelow = true,
            shape = CircleShape,
            buttonColors = _intrinsic_color_primary,
            buttonSize = buttonSizes(),
            tooltipStyles = tooltipTextStylesPreset(),
            progressText = "Progress Indicator on",
            interactionSource = remember { MutableInteractionSource() }
        )
        Spacer(modifier = Modifier.width(4.dp))
        // Repeats the first button's presets with the one-letter label "L", giving a short-label
        // case to set against the first button's "Label".
        val _intrinsic_color_secondaryOne = secondaryButtonColors()
        val _fiori_compose_common_FioriIconOneOne =
            FioriIcon(
                id = 2131231263
            )
        fioriIconButtonWithFioriIcon(
            icon = _fiori_compose_common_FioriIconOneOne,
            modifier = Modifier,
            contentDescription = "L",
            onClick = {},
            isTextBelow = true,
            shape = CircleShape,
            buttonColors = _intrinsic_color_secondaryOne,
            buttonSize = defaultButtonSizes(),
            tooltipStyles = tooltipTextStyles(),
            progressText = "Progress Indicator on",
            interactionSource = remember { MutableInteractionSource() }
        )
        Spacer(modifier = Modifier.width(4.dp))
        val _intrinsic_color_secondaryTwo = secondaryButtonColors()
        // The only call that builds FioriIcon with resId rather than id, and inline rather than as
        // a local value. Modifier.width(60.dp) fixes the button's width, while "Long item 1" is
        // the longest label in the row.
        fioriIconButtonWithFioriIcon(
            icon = FioriIcon(resId = 2131231263),
            modifier = Modifier.width(width = 60.dp),
            contentDescription = "Long item 1",
            onClick = {},
            isTextBelow = true,
            shape = CircleShape,
            buttonColors = _intrinsic_color_secondaryTwo,
            buttonSize = defaultButtonSizes(),
            tooltipStyles = tooltipTextStyles(),
            progressText = "Progress Indicator on",
            interactionSource = remember { MutableInteractionSource() }
        )
    }
}

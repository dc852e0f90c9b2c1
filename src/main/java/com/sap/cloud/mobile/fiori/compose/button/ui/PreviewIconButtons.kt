/*
 * Previews four enabled, label-less circular icon buttons with the progress indicator switched on,
 * stacked and centred under the Horizon theme. The first three pair the secondary, tertiary and
 * default presets so that colours, sizes and tooltip styles each come from the same preset; the
 * fourth repeats the default preset but overrides the content colour with the theme's
 * onColorBackground. A single remembered progress flag feeds every button.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

@Composable
private fun PreviewIconButtons() {
    // Remembered outside the theme and read through the delegate; nothing here writes it, so it
    // stays true and every button keeps showing progress.
    val progressState by remember { mutableStateOf(true) }
    FioriHorizonTheme {
        val shape: Shape = CircleShape
        // Shared icon; only colours, sizes and tooltip style vary between buttons.
        val icon: FioriIcon = FioriIcon(drawable = R.drawable.add_doc)
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // label is null and onClick does nothing; each button remembers its own
            // MutableInteractionSource, so interactions on one are not reported to the others.
            FioriIconButton(
                modifier = Modifier,
                icon = icon,
                label = null,
                onClick = {},
                enabled = true,
                shape = shape,
                interactionSource = remember { MutableInteractionSource() },
                colors = IconButtonDefaults.secondaryIconButtonColors(),
                sizes = IconButtonDefaults.secondaryIconButtonSizes(),
                tooltipTextStyle = IconButtonDefaults.secondaryTooltipTextStyles(),
                progressDescription = "Progress Indicator on",
                progress = progressState,
            )
            // A 4 dp gap between buttons.
            Spacer(modifier = Modifier.height(4.dp))
            // Tertiary preset for colours, sizes and tooltip style.
            FioriIconButton(
                modifier = Modifier,
                icon = icon,
                label = null,
                onClick = {},
                enabled = true,
                shape = shape,
                interactionSource = remember { MutableInteractionSource() },
                colors = IconButtonDefaults.tertiaryIconButtonColors(),
                sizes = IconButtonDefaults.tertiaryIconButtonSizes(),
                tooltipTextStyle = IconButtonDefaults.tertiaryTooltipTextStyles(),
                progressDescription = "Progress Indicator on",
                progress = progressState,
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Default preset for colours, sizes and tooltip style.
            FioriIconButton(
                modifier = Modifier,
                icon = icon,
                label = null,
                onClick = {},
                enabled = true,
                shape = shape,
                interactionSource = remember { MutableInteractionSource() },
                colors = IconButtonDefaults.iconButtonColors(),
                sizes = IconButtonDefaults.iconButtonSizes(),
                tooltipTextStyle = IconButtonDefaults.tooltipTextStyles(),
                progressDescription = "Progress Indicator on",
                progress = progressState,
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Default preset again, but iconButtonColors receives a contentColor taken from
            // FioriTheme.colors.onColorBackground, read within the FioriHorizonTheme block.
            FioriIconButton(
                modifier = Modifier,
                icon = icon,
                label = null,
                onClick = {},
                enabled = true,
                shape = shape,
                interactionSource = remember { MutableInteractionSource() },
                colors = IconButtonDefaults.iconButtonColors(
                    contentColor = FioriTheme.colors.onColorBackground,
                ),
                sizes = IconButtonDefaults.iconButtonSizes(),
                tooltipTextStyle = IconButtonDefaults.tooltipTextStyles(),
                progressDescription = "Progress Indicator on",
                progress = progressState,
            )
        }
    }
}

/*
 * Shows the three icon button colour sets from IconButtonDefaults (default, secondary, tertiary)
 * in their disabled state, stacked and centred in a column under the Horizon theme, so the
 * disabled appearances can be compared side by side.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/**
 * Private with no parameters, so only code in this file can compose it.
 */
@Composable
private fun PreviewDisabledIconButtons() {
    FioriHorizonTheme {
        // A single circle shape and icon are shared by all three buttons, leaving the colour set
        // as the only difference.
        val shape: Shape = CircleShape
        val icon: FioriIcon = FioriIcon(drawable = R.drawable.add_doc)
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // No onClick is given and enabled is false, so the button renders its disabled state.
            FioriIconButton(
                modifier = Modifier,
                icon = icon,
                label = "Disabled Icon Button",
                enabled = false,
                shape = shape,
                colors = IconButtonDefaults.iconButtonColors(),
                sizes = IconButtonDefaults.buttonElevations(),
                tooltipTextStyle = IconButtonDefaults.tooltipTextStyles(),
            )
            // A 4 dp gap between stacked buttons; the same spacer follows each of the first two.
            Spacer(modifier = Modifier.height(4.dp))
            // Same as above except for the secondary colour set.
            FioriIconButton(
                modifier = Modifier,
                icon = icon,
                label = "Disabled Icon Button",
                enabled = false,
                shape = shape,
                colors = IconButtonDefaults.secondaryIconButtonColors(),
                sizes = IconButtonDefaults.buttonElevations(),
                tooltipTextStyle = IconButtonDefaults.tooltipTextStyles(),
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Same again with the tertiary colour set.
            FioriIconButton(
                modifier = Modifier,
                icon = icon,
                label = "Disabled Icon Button",
                enabled = false,
                shape = shape,
                colors = IconButtonDefaults.tertiaryIconButtonColors(),
                sizes = IconButtonDefaults.buttonElevations(),
                tooltipTextStyle = IconButtonDefaults.tooltipTextStyles(),
            )
        }
    }
}

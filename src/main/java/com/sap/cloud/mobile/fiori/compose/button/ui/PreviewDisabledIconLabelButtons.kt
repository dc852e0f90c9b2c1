/*
 * Lays out three disabled FioriIconLabelButton instances, each with text and a one-letter label,
 * in a centred column under the Horizon theme, using InnerCircleShape and varying only the colour
 * set from IconButtonDefaults.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/**
 * Private and parameterless, so only this file can compose it.
 */
@Composable
private fun PreviewDisabledIconLabelButtons() {
    FioriHorizonTheme {
        // InnerCircleShape instead of CircleShape, shared by all three buttons along with the
        // icon.
        val shape: Shape = InnerCircleShape
        val icon: FioriIcon = FioriIcon(drawable = R.drawable.add_doc)
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Default colours and sizes; enabled is false with no onClick, so the disabled state
            // is what is drawn.
            FioriIconLabelButton(
                modifier = Modifier,
                text = "Disabled",
                label = "B",
                icon = icon,
                enabled = false,
                shape = shape,
                colors = IconButtonDefaults.iconButtonColors(),
                sizes = IconButtonDefaults.iconButtonSizes(),
            )
            // A 4 dp gap between buttons.
            Spacer(modifier = Modifier.height(4.dp))
            // Secondary colour set, same sizes.
            FioriIconLabelButton(
                modifier = Modifier,
                text = "Disabled",
                label = "B",
                icon = icon,
                enabled = false,
                shape = shape,
                colors = IconButtonDefaults.secondaryIconButtonColors(),
                sizes = IconButtonDefaults.iconButtonSizes(),
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Tertiary colour set, same sizes.
            FioriIconLabelButton(
                modifier = Modifier,
                text = "Disabled",
                label = "B",
                icon = icon,
                enabled = false,
                shape = shape,
                colors = IconButtonDefaults.tertiaryIconButtonColors(),
                sizes = IconButtonDefaults.iconButtonSizes(),
            )
        }
    }
}

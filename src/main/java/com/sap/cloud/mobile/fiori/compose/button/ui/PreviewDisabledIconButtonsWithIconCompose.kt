/*
 * Composes three disabled FioriIconButtonWithIconContent buttons in a centred column under the
 * Horizon theme, differing only in colour set (default, secondary, tertiary); the icon is supplied
 * as a composable slot instead of a FioriIcon value.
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
 * Private and parameterless, so it is reachable only from this file.
 */
@Composable
private fun PreviewDisabledIconButtonsWithIconCompose() {
    FioriHorizonTheme {
        val shape: Shape = CircleShape
        // The FioriIcon is built once and captured by each slot lambda below.
        val icon: FioriIcon = FioriIcon(drawable = R.drawable.add_doc)
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Without onClick and with enabled false this shows the disabled look; the icon slot
            // draws the shared icon with its own content description, separate from the button
            // label.
            FioriIconButtonWithIconContent(
                modifier = Modifier,
                label = "Disabled Icon Button",
                enabled = false,
                shape = shape,
                colors = IconButtonDefaults.iconButtonColors(),
                elevation = IconButtonDefaults.buttonElevations(),
                icon = { Icon(fioriIcon = icon, contentDescription = "Icon Button") },
            )
            // A 4 dp spacing between buttons.
            Spacer(modifier = Modifier.height(4.dp))
            // Secondary colour set.
            FioriIconButtonWithIconContent(
                modifier = Modifier,
                label = "Disabled Icon Button",
                enabled = false,
                shape = shape,
                colors = IconButtonDefaults.secondaryIconButtonColors(),
                elevation = IconButtonDefaults.buttonElevations(),
                icon = { Icon(fioriIcon = icon, contentDescription = "Icon Button") },
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Tertiary colour set; otherwise identical.
            FioriIconButtonWithIconContent(
                modifier = Modifier,
                label = "Disabled Icon Button",
                enabled = false,
                shape = shape,
                colors = IconButtonDefaults.tertiaryIconButtonColors(),
                elevation = IconButtonDefaults.buttonElevations(),
                icon = { Icon(fioriIcon = icon, contentDescription = "Icon Button") },
            )
        }
    }
}

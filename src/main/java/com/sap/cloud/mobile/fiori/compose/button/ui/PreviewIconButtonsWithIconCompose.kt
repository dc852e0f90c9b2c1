/*
 * Composes three enabled FioriIconButtonWithIconContent buttons in a centred column under the
 * Horizon theme, using InnerCircleShape, a no-op click handler and a composable icon slot, with
 * only the colour set differing between them.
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
private fun PreviewIconButtonsWithIconCompose() {
    FioriHorizonTheme {
        // InnerCircleShape, rather than the CircleShape used by the disabled icon-content preview,
        // is shared by all three buttons.
        val shape: Shape = InnerCircleShape
        val icon: FioriIcon = FioriIcon(drawable = R.drawable.add_doc)
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // enabled is true with an empty onClick, so the button can be pressed but nothing
            // happens; the slot draws the shared icon with its own content description.
            FioriIconButtonWithIconContent(
                modifier = Modifier,
                label = "Icon Button",
                onClick = {},
                enabled = true,
                shape = shape,
                colors = IconButtonDefaults.iconButtonColors(),
                elevation = IconButtonDefaults.buttonElevations(),
                icon = { Icon(fioriIcon = icon, contentDescription = "Icon Button") },
            )
            // A 4 dp gap between buttons.
            Spacer(modifier = Modifier.height(4.dp))
            // Secondary colour set.
            FioriIconButtonWithIconContent(
                modifier = Modifier,
                label = "Icon Button",
                onClick = {},
                enabled = true,
                shape = shape,
                colors = IconButtonDefaults.secondaryIconButtonColors(),
                elevation = IconButtonDefaults.buttonElevations(),
                icon = { Icon(fioriIcon = icon, contentDescription = "Icon Button") },
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Tertiary colour set.
            FioriIconButtonWithIconContent(
                modifier = Modifier,
                label = "Icon Button",
                onClick = {},
                enabled = true,
                shape = shape,
                colors = IconButtonDefaults.tertiaryIconButtonColors(),
                elevation = IconButtonDefaults.buttonElevations(),
                icon = { Icon(fioriIcon = icon, contentDescription = "Icon Button") },
            )
        }
    }
}

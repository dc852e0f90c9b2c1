/*
 * Composes three disabled FioriIconLabelButtonWithIconContent buttons in a centred column under
 * the Horizon theme; each shows the text "Disabled" with label "B", uses InnerCircleShape and
 * default sizes, and supplies its icon through a composable slot, with only the colour set
 * changing between them.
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
 * Private and parameterless, so it can only be composed from this file.
 */
@Composable
private fun PreviewDisabledIconLabelButtonsWithIconComposable() {
    FioriHorizonTheme {
        val shape: Shape = InnerCircleShape
        // Built once and captured by all three icon slot lambdas.
        val icon: FioriIcon = FioriIcon(drawable = R.drawable.add_doc)
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // enabled is false and no onClick is passed; the slot's content description is set
            // independently of text and label.
            FioriIconLabelButtonWithIconContent(
                modifier = Modifier,
                text = "Disabled",
                label = "B",
                enabled = false,
                shape = shape,
                colors = IconButtonDefaults.iconButtonColors(),
                sizes = IconButtonDefaults.iconButtonSizes(),
                icon = { Icon(fioriIcon = icon, contentDescription = "Icon Button") },
            )
            // A 4 dp gap between buttons.
            Spacer(modifier = Modifier.height(4.dp))
            // Secondary colour set.
            FioriIconLabelButtonWithIconContent(
                modifier = Modifier,
                text = "Disabled",
                label = "B",
                enabled = false,
                shape = shape,
                colors = IconButtonDefaults.secondaryIconButtonColors(),
                sizes = IconButtonDefaults.iconButtonSizes(),
                icon = { Icon(fioriIcon = icon, contentDescription = "Icon Button") },
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Tertiary colour set.
            FioriIconLabelButtonWithIconContent(
                modifier = Modifier,
                text = "Disabled",
                label = "B",
                enabled = false,
                shape = shape,
                colors = IconButtonDefaults.tertiaryIconButtonColors(),
                sizes = IconButtonDefaults.iconButtonSizes(),
                icon = { Icon(fioriIcon = icon, contentDescription = "Icon Button") },
            )
        }
    }
}

/*
 * Stacks six sample tonal icon buttons, each built from the favorite drawable and given colors
 * from FioriButtonDefaults.tertiaryButtonColors. The rows come in enabled/disabled pairs: icon
 * only, icon with label and labelColor, and icon with label whose FioriIcon also carries its own
 * tint. Only the first four rows are separated by 4 dp spacers; the last two rows follow with no
 * spacer.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * Column of sample tonal icon buttons with custom colors.
 */
internal object FioriTonalIconButtonLambda7 : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Every row passes the same three positional colors, and the third is the first color
            // at alpha 0.5f, i.e. half opacity.
            tonalIconButtonWithIcon(
                icon = FioriIcon(R.drawable.af_icon_favorite),
                disabled = false,
                colors = FioriButtonDefaults.tertiaryButtonColors(Color.j, Color.h, Color.j.copy(alpha = 0.5f)),
                contentDescription = "Progress is on"
            )
            Spacer(Modifier.height(4.dp))
            // Identical to the row above except that disabled = true, so the pair shows one color
            // set in both states.
            tonalIconButtonWithIcon(
                icon = FioriIcon(R.drawable.af_icon_favorite),
                disabled = true,
                colors = FioriButtonDefaults.tertiaryButtonColors(Color.j, Color.h, Color.j.copy(alpha = 0.5f)),
                contentDescription = "Progress is on"
            )
            Spacer(Modifier.height(4.dp))
            // labelColor is passed only in the rows that have a label; the icon-only rows above
            // leave it out.
            tonalIconButtonWithIcon(
                icon = FioriIcon(R.drawable.af_icon_favorite),
                label = "Label",
                disabled = false,
                colors = FioriButtonDefaults.tertiaryButtonColors(
                    Color.j, Color.h, Color.j.copy(alpha = 0.5f), labelColor = Color.l
                ),
                contentDescription = "Progress is on"
            )
            Spacer(Modifier.height(4.dp))
            tonalIconButtonWithIcon(
                icon = FioriIcon(R.drawable.af_icon_favorite),
                label = "Label",
                disabled = true,
                colors = FioriButtonDefaults.tertiaryButtonColors(
                    Color.j, Color.h, Color.j.copy(alpha = 0.5f), labelColor = Color.l
                ),
                contentDescription = "Progress is on"
            )
            // Tints the FioriIcon itself on top of the button colors; which tint is shown is
            // decided inside tonalIconButtonWithIcon.
            tonalIconButtonWithIcon(
                icon = FioriIcon(R.drawable.af_icon_favorite, tint = Color.g),
                label = "Label",
                disabled = false,
                colors = FioriButtonDefaults.tertiaryButtonColors(
                    Color.j, Color.h, Color.j.copy(alpha = 0.5f), labelColor = Color.l
                ),
                contentDescription = "Progress is on"
            )
            // Disabled counterpart of the row above.
            tonalIconButtonWithIcon(
                icon = FioriIcon(R.drawable.af_icon_favorite, tint = Color.g),
                label = "Label",
                disabled = true,
                colors = FioriButtonDefaults.tertiaryButtonColors(
                    Color.j, Color.h, Color.j.copy(alpha = 0.5f), labelColor = Color.l
                ),
                contentDescription = "Progress is on"
            )
        }
    }
}

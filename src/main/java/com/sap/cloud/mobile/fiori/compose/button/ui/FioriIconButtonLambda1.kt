/*
 * Draws the fiori_filled_icon_button_icon drawable as a Material 3 Icon, taking its modifier and
 * its tint color from the caller.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.sap.cloud.mobile.fiori.compose.button.R

internal object FioriIconButtonLambda1 {
    @Composable
    operator fun invoke(modifier: Modifier, it: Color) {
        // The caller's Color becomes the tint, which recolors the whole icon, and the fixed text
        // "icon button" becomes the accessibility description.
        Icon(
            painter = painterResource(R.drawable.fiori_filled_icon_button_icon),
            contentDescription = "icon button",
            modifier = modifier,
            tint = it
        )
    }
}

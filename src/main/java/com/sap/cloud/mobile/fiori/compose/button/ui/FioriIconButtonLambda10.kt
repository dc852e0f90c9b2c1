/*
 * Draws the fiori_filled_icon_button_icon drawable as a Material 3 Icon, using the modifier and
 * tint color passed in by the caller.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.sap.cloud.mobile.fiori.compose.button.R

internal object FioriIconButtonLambda10 {
    @Composable
    operator fun invoke(modifier1: Modifier, it: Color) {
        // The Color argument is passed on as the tint, and "icon button" is the description that
        // accessibility services read.
        Icon(
            painter = painterResource(R.drawable.fiori_filled_icon_button_icon),
            contentDescription = "icon button",
            modifier = modifier1,
            tint = it
        )
    }
}

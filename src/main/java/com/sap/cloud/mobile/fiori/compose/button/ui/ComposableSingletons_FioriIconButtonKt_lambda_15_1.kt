/*
 * Draws the device drawable as a Material 3 Icon for the icon row's third button, using the
 * modifier and tint that button passes in.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import com.sap.cloud.mobile.fiori.compose.R
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletons_FioriIconButtonKt_lambda_15_1 {
    @JvmStatic
    @Composable
    operator fun invoke(modifier: Modifier, iconTint: Color) {
        // The tint recolours the drawable unless it is Color.Unspecified, so the button's colour
        // set decides the icon colour.
        Icon(
            painter = painterResource(id = R.drawable.sap_icon_device),
            contentDescription = "icon button",
            modifier = modifier,
            tint = iconTint
        )
    }
}

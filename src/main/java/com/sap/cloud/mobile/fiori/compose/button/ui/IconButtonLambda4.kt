/*
 * Provides a composable icon slot drawing icon_add with the content description "icon button",
 * using the modifier and tint it receives.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.R as MobileR

internal object IconButtonLambda4 {
    /**
     * Modifier and tint reach Icon unchanged, so the invoker controls the icon's layout and
     * colour.
     */
    val lambda4: @Composable (modifier: Modifier, tint: androidx.compose.ui.graphics.Color) -> Unit = { modifier, tint ->
        androidx.compose.material3.Icon(
            painter = androidx.compose.ui.res.painterResource(id = MobileR.drawable.icon_add),
            contentDescription = "icon button",
            modifier = modifier,
            tint = tint
        )
    }
}

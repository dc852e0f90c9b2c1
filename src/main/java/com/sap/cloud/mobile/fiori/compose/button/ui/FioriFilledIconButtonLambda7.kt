/*
 * Composes one enabled filled icon button in a centered column, with its shape overridden by
 * roundedCornerShape(12).
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import shape.roundedCornerShape

internal object FioriFilledIconButtonLambda7 {
    @Composable
    operator fun invoke() {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Shape is the only styling argument given, so colors and every other parameter keep
            // their defaults.
            filledIconButton(
                icon = FioriIcon(2131231263),
                enabled = true,
                shape = roundedCornerShape(12),
                contentDescription = "Progress is on"
            )
        }
    }
}

/*
 * Composes a label text button with the filled icon inside a Row whose width is capped at 400 dp.
 * The button stretches to fill whatever width the row allows, so it never grows wider than that
 * cap. Its clicks go to a no-op action.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.button.R

private object FioriTextButtonLambda3Content {
    @Composable
    operator fun invoke(): Unit {
        // widthIn caps only the maximum width. With 600 dp available the row offers 400 dp, and on
        // a 360 dp wide screen it offers 360 dp.
        Row(modifier = Modifier.widthIn(max = 400.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // A fraction of 1.0 takes the full maximum width the row passes down, which is at most
            // 400 dp.
            FioriLabelTextButton(modifier = Modifier.fillMaxWidth(fraction = 1.0f), content = ButtonConfig(icon = FioriIcon(resource = R.drawable.fiori_filled_icon_button_icon), label = "button"), onClick = FioriTextButtonLambda3Action)
        }
    }
}

/*
 * Stacks three FioriTextButtons in a Column, each with 10.dp start and end padding and a no-op
 * onClick, varying which two textPadding edges are set to 0.dp.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

import button.ButtonConfig

@OptIn(ExperimentalFioriApi::class)
@Composable
internal fun FioriTextButtonLambda7() {
    Column {
        // Icon plus label with topStart and bottomStart at 0.dp; the next button zeroes topEnd and
        // bottomEnd instead.
        FioriTextButton(
            config = ButtonConfig(
                icon = FioriIcon(R.drawable.fiori_accept),
                label = "button",
            ),
            onClick = { },
            paddings = textPadding(topStart = 0.dp, bottomStart = 0.dp, start = 10.dp, end = 10.dp)
        )
        FioriTextButton(
            config = ButtonConfig(
                icon = FioriIcon(R.drawable.fiori_accept),
                label = "button",
            ),
            onClick = { },
            paddings = textPadding(topEnd = 0.dp, bottomEnd = 0.dp, start = 10.dp, end = 10.dp)
        )
        // Label only, zeroing both bottom edges.
        FioriTextButton(
            config = ButtonConfig(label = "button"),
            onClick = { },
            paddings = textPadding(bottomEnd = 0.dp, bottomStart = 0.dp, start = 10.dp, end = 10.dp),

            )
    }
}

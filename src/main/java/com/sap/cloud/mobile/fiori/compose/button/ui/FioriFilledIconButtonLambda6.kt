/*
 * Composes a centered column of six filled icon buttons, with 4 dp spacers between them, each
 * given custom colors from ButtonDefaults.secondaryButtonColors. The buttons come in disabled and
 * enabled pairs, so each color setup can be compared in both states. The first pair shows only an
 * icon, the second adds a label and a fioriColor, and the third also passes a second Color
 * argument to FioriIcon.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * Holds no state, and invoke builds the same six buttons on every recomposition.
 */
internal object FioriFilledIconButtonLambda6 {
    @Composable
    operator fun invoke() {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The third color argument is Color.j_2 copied with alpha 0.5F. It keeps the red,
            // green and blue of the first argument, and its alpha becomes 0.5.
            filledIconButton(
                icon = FioriIcon(2131231263),
                enabled = false,
                colors = ButtonDefaults.secondaryButtonColors(Color.j_2, Color.h, Color.j_2.copy(alpha = 0.5F)),
                contentDescription = "Progress is on"
            )
            Spacer(modifier = Modifier.height(4.dp))
            filledIconButton(
                icon = FioriIcon(2131231263),
                enabled = true,
                colors = ButtonDefaults.secondaryButtonColors(Color.j_2, Color.h, Color.j_2.copy(alpha = 0.5F)),
                contentDescription = "Progress is on"
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Adds a label and the named fioriColor argument, while the three positional colors
            // still bind in order ahead of it.
            filledIconButton(
                icon = FioriIcon(2131231263),
                label = "Label",
                enabled = false,
                colors = ButtonDefaults.secondaryButtonColors(Color.j_2, Color.h, Color.j_2.copy(alpha = 0.5F), fioriColor = Color.l),
                contentDescription = "Progress is on"
            )
            Spacer(modifier = Modifier.height(4.dp))
            filledIconButton(
                icon = FioriIcon(2131231263),
                label = "Label",
                enabled = true,
                colors = ButtonDefaults.secondaryButtonColors(Color.j_2, Color.h, Color.j_2.copy(alpha = 0.5F), fioriColor = Color.l),
                contentDescription = "Progress is on"
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Same as the previous pair, except that FioriIcon also receives Color.g as a second
            // argument.
            filledIconButton(
                icon = FioriIcon(2131231263, Color.g),
                label = "Label",
                enabled = false,
                colors = ButtonDefaults.secondaryButtonColors(Color.j_2, Color.h, Color.j_2.copy(alpha = 0.5F), fioriColor = Color.l),
                contentDescription = "Progress is on"
            )
            Spacer(modifier = Modifier.height(4.dp))
            filledIconButton(
                icon = FioriIcon(2131231263, Color.g),
                label = "Label",
                enabled = true,
                colors = ButtonDefaults.secondaryButtonColors(Color.j_2, Color.h, Color.j_2.copy(alpha = 0.5F), fioriColor = Color.l),
                contentDescription = "Progress is on"
            )
        }
    }
}

/*
 * Composes a horizontally centered column of eight filled icon button variants, with a 4 dp spacer
 * between each pair. The first four call filledIconButton with the same icon and content
 * description and step through enabled, pressed and label combinations. The last four pass
 * ready-made content lambdas from FilledIconButtonLambdas to filledIconButtonInternal or
 * filledIconButtonContent instead of an icon. Nothing is stored between calls, so each
 * recomposition rebuilds the whole column.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * Stateless object whose operator invoke lets callers use it like a composable function with no
 * arguments.
 */
internal object FioriFilledIconButtonLambda5 {
    @Composable
    operator fun invoke() {
        // CenterHorizontally puts buttons of different widths, such as labeled and unlabeled ones,
        // on one shared center line.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Baseline case: only icon and description are given, and every other argument keeps
            // its default.
            filledIconButton(
                icon = FioriIcon(2131231263),
                contentDescription = "Progress is on"
            )
            Spacer(modifier = Modifier.height(4.dp))
            filledIconButton(
                icon = FioriIcon(2131231263),
                enabled = false,
                pressed = true,
                contentDescription = "Progress is on"
            )
            Spacer(modifier = Modifier.height(4.dp))
            filledIconButton(
                icon = FioriIcon(2131231263),
                label = "Label",
                pressed = true,
                contentDescription = "Progress is on"
            )
            Spacer(modifier = Modifier.height(4.dp))
            filledIconButton(
                icon = FioriIcon(2131231263),
                label = "Label",
                enabled = false,
                pressed = true,
                contentDescription = "Progress is on"
            )
            Spacer(modifier = Modifier.height(4.dp))
            // From here the buttons take a content lambda instead of an icon, so what they draw
            // comes from FilledIconButtonLambdas.
            filledIconButtonInternal(
                pressed = true,
                content = FilledIconButtonLambdas.lambda1
            )
            Spacer(modifier = Modifier.height(4.dp))
            filledIconButtonContent(
                enabled = false,
                content = FilledIconButtonLambdas.lambda2
            )
            Spacer(modifier = Modifier.height(4.dp))
            filledIconButtonContent(
                label = "Label",
                content = FilledIconButtonLambdas.lambda3
            )
            Spacer(modifier = Modifier.height(4.dp))
            filledIconButtonContent(
                label = "Label",
                enabled = false,
                content = FilledIconButtonLambdas.lambda4
            )
        }
    }
}

/*
 * Builds one centred vertical column of six labeled icon buttons, each with enabled set to false.
 * They show the primary, secondary and tertiary styles one under another, followed by short and
 * long labels. Each button gets its own remembered interaction source, an empty click object and a
 * content slot from IconButtonLambdas. Between buttons they differ only in label text, colour,
 * padding and size defaults, and slot. Spacers of 4 dp separate neighbouring buttons.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

internal object IconButtonLambda27 {
    /**
     * Takes no parameters, so every value the buttons need is fixed in this body and the only
     * inputs are the theme and the defaults it reads.
     */
    val lambda27: @Composable () -> Unit = {
        androidx.compose.foundation.layout.Column(
            modifier = androidx.compose.ui.Modifier,
            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
        ) {
            // remember keeps this MutableInteractionSource across recompositions; without it each
            // recomposition would create a fresh source and drop whatever interaction state the
            // button had gathered.
            val interactionSource1 = androidx.compose.runtime.remember { androidx.compose.foundation.interaction.MutableInteractionSource() }
            // Primary style: colours, padding and sizes all come from the primary defaults, so the
            // three agree with one another; the same label and shape are reused by the next three
            // buttons.
            IconButtons.LabeledIconButton(
                modifier = androidx.compose.ui.Modifier,
                text = "Label",
                onClick = IconButtonLambda27Label2,
                enabled = false,
                shape = R.h_2.a,
                colors = IconButtonDefaults.primaryColors(),
                padding = IconButtonDefaults.primaryPadding(),
                sizes = IconButtonDefaults.primarySizes(),
                interactionSource = interactionSource1,
                content = IconButtonLambdas.lambda21
            )
            // A spacer sits only between two buttons and none follows the last, so the column ends
            // at the sixth button.
            androidx.compose.foundation.layout.Spacer(Modifier.height(4.dp))
            val interactionSource2 = androidx.compose.runtime.remember { androidx.compose.foundation.interaction.MutableInteractionSource() }
            // Secondary style: it matches the first button except for the secondary colour,
            // padding and size defaults and its own content slot.
            IconButtons.LabeledIconButton(
                modifier = androidx.compose.ui.Modifier,
                text = "Label",
                onClick = IconButtonLambda27Label4,
                enabled = false,
                shape = R.h_2.a,
                colors = IconButtonDefaults.secondaryColors(),
                padding = IconButtonDefaults.secondaryPadding(),
                sizes = IconButtonDefaults.secondarySizes(),
                interactionSource = interactionSource2,
                content = IconButtonLambdas.lambda22
            )
            androidx.compose.foundation.layout.Spacer(Modifier.height(4.dp))
            val interactionSource3 = androidx.compose.runtime.remember { androidx.compose.foundation.interaction.MutableInteractionSource() }
            // Tertiary style, built the same way from the tertiary defaults; the next button keeps
            // this padding and these sizes.
            IconButtons.LabeledIconButton(
                modifier = androidx.compose.ui.Modifier,
                text = "Label",
                onClick = IconButtonLambda27Label6,
                enabled = false,
                shape = R.h_2.a,
                colors = IconButtonDefaults.tertiaryColors(),
                padding = IconButtonDefaults.tertiaryPadding(),
                sizes = IconButtonDefaults.tertiarySizes(),
                interactionSource = interactionSource3,
                content = IconButtonLambdas.lambda23
            )
            androidx.compose.foundation.layout.Spacer(Modifier.height(4.dp))
            val interactionSource4 = androidx.compose.runtime.remember { androidx.compose.foundation.interaction.MutableInteractionSource() }
            // Uses the same tertiary padding and sizes as the button above, but overrides the
            // disabled content and border colours with the theme's disabled colour at alpha 0.5f.
            // The two tertiary buttons therefore differ only in disabled tint and content slot.
            IconButtons.LabeledIconButton(
                modifier = androidx.compose.ui.Modifier,
                text = "Label",
                onClick = IconButtonLambda27Label8,
                enabled = false,
                shape = R.h_2.a,
                colors = IconButtonDefaults.tertiaryColors(
                    disabledContentColor = FioriTheme.colors.disabled.copy(alpha = 0.5f),
                    disabledBorderColor = FioriTheme.colors.disabled.copy(alpha = 0.5f)
                ),
                padding = IconButtonDefaults.tertiaryPadding(),
                sizes = IconButtonDefaults.tertiarySizes(),
                interactionSource = interactionSource4,
                content = IconButtonLambdas.lambda24
            )
            androidx.compose.foundation.layout.Spacer(Modifier.height(4.dp))
            val interactionSource5 = androidx.compose.runtime.remember { androidx.compose.foundation.interaction.MutableInteractionSource() }
            // A one-character label with primary defaults. The next button uses the same style
            // with "Long Label", so the pair differs only in text and content slot.
            IconButtons.LabeledIconButton(
                modifier = androidx.compose.ui.Modifier,
                text = "L",
                onClick = IconButtonLambda27Label10,
                enabled = false,
                shape = R.h_2.a,
                colors = IconButtonDefaults.primaryColors(),
                padding = IconButtonDefaults.primaryPadding(),
                sizes = IconButtonDefaults.primarySizes(),
                interactionSource = interactionSource5,
                content = IconButtonLambdas.lambda25
            )
            androidx.compose.foundation.layout.Spacer(Modifier.height(4.dp))
            val interactionSource6 = androidx.compose.runtime.remember { androidx.compose.foundation.interaction.MutableInteractionSource() }
            // The last button in the column, so it has no spacer after it; it takes lambda26 from
            // IconButtonLambdas as its content.
            IconButtons.LabeledIconButton(
                modifier = androidx.compose.ui.Modifier,
                text = "Long Label",
                onClick = IconButtonLambda27Label12,
                enabled = false,
                shape = R.h_2.a,
                colors = IconButtonDefaults.primaryColors(),
                padding = IconButtonDefaults.primaryPadding(),
                sizes = IconButtonDefaults.primarySizes(),
                interactionSource = interactionSource6,
                content = IconButtonLambdas.lambda26
            )
        }
    }
}

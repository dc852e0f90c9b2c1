/*
 * Composes a single enabled "Long Label" button using primary colours, padding and sizes, with an
 * empty click object and lambda28 from IconButtonLambdas as its content.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable

internal object IconButtonLambda29 {
    val lambda29: @Composable () -> Unit = {
        val interactionSource1 = androidx.compose.runtime.remember { androidx.compose.foundation.interaction.MutableInteractionSource() }
        IconButtons.LabeledIconButton(
            modifier = androidx.compose.ui.Modifier,
            text = "Long Label",
            onClick = IconButtonLambda29Label2,
            enabled = true,
            shape = R.h_2.a,
            colors = IconButtonDefaults.primaryColors(),
            padding = IconButtonDefaults.primaryPadding(),
            sizes = IconButtonDefaults.primarySizes(),
            interactionSource = interactionSource1,
            content = IconButtonLambdas.lambda28
        )
    }
}

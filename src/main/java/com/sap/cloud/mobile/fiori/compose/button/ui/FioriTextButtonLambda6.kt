/*
 * Stacks seven FioriTextButtons vertically in one Column, each labelled "Button" with a no-op
 * onClick, so they differ only in the arguments being exercised. The first three vary font size,
 * the next two toggle iconWithAnimation under the same colors, and the last two pass fractional
 * tint values to defaultTextButtonColors.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.J2_2

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

import button.ButtonConfig

@OptIn(ExperimentalFioriApi::class)
@Composable
internal fun FioriTextButtonLambda6() {
    Column {
        // Label-only button; labelTextStyle().copy keeps the rest of the label style and replaces
        // only fontSize, here built from J2_2.d(32).
        FioriTextButton(
            config = ButtonConfig(label = "Button"),
            onClick = { },
            textStyles = rememberTextStyles(labelTextStyle().copy(fontSize = J2_2.d(32))))
        // Adds the fiori_accept icon and steps the size argument down from 32 to 28; the next
        // button goes on to 24.
        FioriTextButton(
            config = ButtonConfig(label = "Button", icon = FioriIcon(R.drawable.fiori_accept)),
            onClick = { },
            textStyles = rememberTextStyles(labelTextStyle().copy(fontSize = J2_2.d(28))))
        FioriTextButton(
            config = ButtonConfig(label = "Button", icon = FioriIcon(R.drawable.fiori_accept)),
            onClick = { },
            textStyles = rememberTextStyles(labelTextStyle().copy(fontSize = J2_2.d(24))))
        // Identical to the following button except iconWithAnimation = true, so the pair differs
        // only in that flag.
        FioriTextButton(
            config = ButtonConfig(
                label = "Button",
                icon = FioriIcon(R.drawable.fiori_accept, tint = Color.g, contentDescription = "accept")
            ),
            onClick = { },
            iconWithAnimation = true,
            colors = defaultTextButtonColors(contentColor = Color.h)
        )
        FioriTextButton(
            config = ButtonConfig(
                label = "Button",
                icon = FioriIcon(R.drawable.fiori_accept, tint = Color.g, contentDescription = "accept")
            ),
            onClick = { },
            iconWithAnimation = false,
            colors = defaultTextButtonColors(contentColor = Color.h)
        )
        // Leaves iconWithAnimation at its default, which is the only difference from the final
        // button, where it is false.
        FioriTextButton(
            config = ButtonConfig(
                label = "Button",
                icon = FioriIcon(R.drawable.fiori_accept, contentDescription = "accept")
            ),
            onClick = { },
            colors = defaultTextButtonColors(
                imageVectorIconTint = 0.9f,
                iconTint = 0.9f,
                tint = 0.1f
            )
        )
        FioriTextButton(
            config = ButtonConfig(
                label = "Button",
                icon = FioriIcon(R.drawable.fiori_accept, contentDescription = "accept")
            ),
            onClick = { },
            iconWithAnimation = false,
            colors = defaultTextButtonColors(
                imageVectorIconTint = 0.9f,
                iconTint = 0.9f,
                tint = 0.1f
            )
        )
    }
}

/*
 * Provides a full-size, clickable scrim for the inline signature capture, together with its
 * centered helper text. ScrimOverlay paints its area with a scrim color and calls onDismiss on a
 * click anywhere inside. By default it shows ScrimHelperText with the given text, or nothing when
 * the text is null.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import com.google.android.gms.internal.mlkit_vision_common.a4_2

/**
 * The default style is the helperTextStyle looked up through a4_2.c during composition.
 */
@Composable
internal fun ScrimHelperText(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle = a4_2.c(currentComposer).helperTextStyle
) {
    Text(
        text = text,
        modifier = modifier.testTag("signature_formcell_helper"),
        style = textStyle
    )
}

@Composable
internal fun ScrimOverlay(
    onDismiss: () -> Unit,
    modifier: Modifier,
    text: String?,
    content: @Composable (() -> Unit)? = { text?.let { ScrimHelperText(text = it) } },
    color: Color = run {
        // scrim color from the colors, at the style's fixed alpha
        val scrimColor = a4_2.a(currentComposer).scrimColor
        a4_2.b(0f, 0f, 0f, 0f, 0f, 0f, 0f, currentComposer, Int.MAX_VALUE)
        // copy keeps the scrim color's red, green and blue but replaces its alpha with 0.16.
        scrimColor.copy(alpha = rememberUpdatedState(0.16f).value)
    }
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .clickable(onClick = onDismiss)
            .background(color)
            .testTag("signature_inline_scrim"),
        contentAlignment = Alignment.Center
    ) {
        // A null content leaves the box empty, but the box still fills the space, catches clicks
        // and paints the scrim.
        content?.invoke()
    }
}

package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Colors of the signature capture: the pad's background (the variant in the dark theme), the
 * strokes, the X and line to sign on, and the header text.
 */
class SignatureCaptureColors(
    private val background: Color,
    private val backgroundVariant: Color,
    val strokeColor: Color,
    val lineColor: Color,
    val headerTextColor: Color,
) {
    @Composable
    fun backgroundColor(): State<Color> = rememberUpdatedState(background)

    @Composable
    fun backgroundColorVariant(): State<Color> = rememberUpdatedState(backgroundVariant)
}

package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Colors of an icon button: its container and icon, enabled and disabled; the highlight that
 * focus and hover draw, the focus border, the ripple, and the label beside the icon (enabled and
 * disabled). Unspecified disabled colors fall back to the enabled ones at half alpha.
 */
class FioriIconButtonColors(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color,
    val focusedContainerColor: Color,
    val borderColor: Color,
    val rippleColor: Color,
    val labelColor: Color,
    val disabledLabelColor: Color,
) {
    @Composable
    fun containerWhenEnabled(): State<Color> = rememberUpdatedState(focusedContainerColor)

    @Composable
    fun borderWhenEnabled(): State<Color> = rememberUpdatedState(borderColor)

    @Composable
    fun rippleWhenEnabled(): State<Color> = rememberUpdatedState(rippleColor)

    @Composable
    fun contentWhenEnabled(): State<Color> = rememberUpdatedState(labelColor)

    @Composable
    fun textWhenEnabled(): State<Color> = rememberUpdatedState(disabledLabelColor)
}

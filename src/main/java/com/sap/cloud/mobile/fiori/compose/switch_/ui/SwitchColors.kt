package com.sap.cloud.mobile.fiori.compose.switch_.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/** The colors of a switch row: its texts, focus border, disabled overlay, and the switch in each state. */
@Immutable
class SwitchColors(
    val labelColor: Color,
    val descriptionColor: Color,
    val disabledOverlayColor: Color,
    val focusBorderColor: Color,
    val supportingTextColor: Color,
    val errorTextColor: Color,
    val checkedTrackColor: Color,
    val checkedThumbColor: Color,
    val uncheckedBorderColor: Color,
    val uncheckedTrackColor: Color,
    val uncheckedThumbColor: Color,
    val disabledCheckedTrackColor: Color,
    val disabledCheckedThumbColor: Color,
    val disabledUncheckedTrackColor: Color,
    val disabledUncheckedThumbColor: Color,
    val disabledUncheckedBorderColor: Color,
    val uncheckedRippleColor: Color,
    val checkedRippleColor: Color,
) {
    /** The thumb's color when the switch is [checked] or not, [enabled] or not. */
    @Composable
    fun thumbColor(checked: Boolean, enabled: Boolean): State<Color> = rememberUpdatedState(
        when {
            enabled && checked -> checkedThumbColor
            enabled -> uncheckedThumbColor
            checked -> disabledCheckedThumbColor
            else -> disabledUncheckedThumbColor
        }
    )

    /** The track's color when the switch is [checked] or not, [enabled] or not. */
    @Composable
    fun trackColor(checked: Boolean, enabled: Boolean): State<Color> = rememberUpdatedState(
        when {
            enabled && checked -> checkedTrackColor
            enabled -> uncheckedTrackColor
            checked -> disabledCheckedTrackColor
            else -> disabledUncheckedTrackColor
        }
    )
}

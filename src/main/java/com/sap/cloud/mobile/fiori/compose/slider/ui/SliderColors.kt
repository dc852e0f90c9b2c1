/*
 * Holds a slider's colours as Long values, together with a corner shape and the text field
 * colours, and hands them to composition. rememberTrackColor picks one of three colours from the
 * focused and enabled flags. textFieldColors returns the stored text field colours. Both methods
 * cast the given Composer to ComposerImpl before using it. equals compares all 25 constructor
 * properties, and hashCode mixes the same 25.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.camera.camera2.internal.V_2
import androidx.compose.material3.K1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.U
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.text.ui.FioriTextFieldColors

/**
 * Colors of a slider.
 */
public class SliderColors(
    val activeColor: Long,
    val focusedColor: Long,
    val disabledColor: Long,
    val trackColor: Long,
    val thumbColor: Long,
    val inactiveTrackColor: Long,
    val tickColor: Long,
    val labelColor: Long,
    val valueColor: Long,
    val startLabelColor: Long,
    val endLabelColor: Long,
    val cornerShape: K1_2,
    val helperTextColor: Long,
    val errorColor: Long,
    val borderColor: Long,
    val cursorColor: Long,
    val selectionColor: Long,
    val iconColor: Long,
    val disabledLabelColor: Long,
    val disabledValueColor: Long,
    val disabledTickColor: Long,
    val disabledTrackColor: Long,
    val disabledBorderColor: Long,
    val disabledIconColor: Long,
    val textFieldColors: FioriTextFieldColors,
) {
    /**
     * Focus outranks the enabled flag. focused=true yields focusedColor even when enabled is
     * false. With focused=false, enabled=true yields activeColor and enabled=false yields
     * disabledColor. The chosen Long goes to V_2.g together with composerImpl. The cast throws
     * ClassCastException if a Composer other than ComposerImpl is passed.
     */
    fun rememberTrackColor(enabled: Boolean, focused: Boolean, composer: Composer): U {
        val composerImpl = composer as ComposerImpl
        composerImpl.V(-856018211)
        val color = when (focused) {
            true -> focusedColor
            false -> when (enabled) {
                true -> activeColor
                false ->  disabledColor
            }
        }
        return V_2.g(color, composerImpl, false)
    }

    /**
     * Returns the textFieldColors property unchanged. The calls on composerImpl do not affect
     * which object comes back, so every call yields the instance given at construction.
     */
    fun textFieldColors(composer: Composer): FioriTextFieldColors {
        val composerImpl = composer as ComposerImpl
        composerImpl.V(467881121)
        composerImpl.p(false)
        return textFieldColors
    }

    /**
     * Requires the exact same runtime class, then checks fields in order and returns false at the
     * first mismatch. The first eleven colours use early returns and the rest use one && chain,
     * which also stops at its first false. Colour fields go through Color.d, while cornerShape and
     * textFieldColors rely on their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        other as SliderColors
        if (!Color.d(activeColor, other.activeColor)) {
            return false
        }
        if (!Color.d(focusedColor, other.focusedColor)) {
            return false
        }
        if (!Color.d(disabledColor, other.disabledColor)) {
            return false
        }
        if (!Color.d(trackColor, other.trackColor)) {
            return false
        }
        if (!Color.d(thumbColor, other.thumbColor)) {
            return false
        }
        if (!Color.d(inactiveTrackColor, other.inactiveTrackColor)) {
            return false
        }
        if (!Color.d(tickColor, other.tickColor)) {
            return false
        }
        if (!Color.d(labelColor, other.labelColor)) {
            return false
        }
        if (!Color.d(valueColor, other.valueColor)) {
            return false
        }
        if (!Color.d(startLabelColor, other.startLabelColor)) {
            return false
        }
        if (!Color.d(endLabelColor, other.endLabelColor)) {
            return false
        }
        return cornerShape == other.cornerShape &&
            Color.d(helperTextColor, other.helperTextColor) &&
            Color.d(errorColor, other.errorColor) &&
            Color.d(borderColor, other.borderColor) &&
            Color.d(cursorColor, other.cursorColor) &&
            Color.d(iconColor, other.iconColor) &&
            Color.d(selectionColor, other.selectionColor) &&
            Color.d(disabledLabelColor, other.disabledLabelColor) &&
            Color.d(disabledValueColor, other.disabledValueColor) &&
            Color.d(disabledTrackColor, other.disabledTrackColor) &&
            Color.d(disabledTickColor, other.disabledTickColor) &&
            textFieldColors == other.textFieldColors &&
            Color.d(disabledBorderColor, other.disabledBorderColor) &&
            Color.d(disabledIconColor, other.disabledIconColor)
    }

    /**
     * Folds the same 25 properties that equals compares. Each step multiplies by 31 and adds the
     * next hash, and Int overflow wraps silently. Each Long hashes to its upper and lower 32 bits
     * XORed, so a value whose two halves are equal contributes 0. A property added to the class
     * must be added both here and in equals.
     */
    override fun hashCode(): Int {
        var result = activeColor.hashCode()
        result = 31 * result + focusedColor.hashCode()
        result = 31 * result + disabledColor.hashCode()
        result = 31 * result + trackColor.hashCode()
        result = 31 * result + thumbColor.hashCode()
        result = 31 * result + inactiveTrackColor.hashCode()
        result = 31 * result + tickColor.hashCode()
        result = 31 * result + labelColor.hashCode()
        result = 31 * result + valueColor.hashCode()
        result = 31 * result + startLabelColor.hashCode()
        result = 31 * result + endLabelColor.hashCode()
        result = 31 * result + cornerShape.hashCode()
        result = 31 * result + helperTextColor.hashCode()
        result = 31 * result + errorColor.hashCode()
        result = 31 * result + borderColor.hashCode()
        result = 31 * result + cursorColor.hashCode()
        result = 31 * result + selectionColor.hashCode()
        result = 31 * result + iconColor.hashCode()
        result = 31 * result + disabledLabelColor.hashCode()
        result = 31 * result + disabledValueColor.hashCode()
        result = 31 * result + disabledTickColor.hashCode()
        result = 31 * result + disabledTrackColor.hashCode()
        result = 31 * result + textFieldColors.hashCode()
        result = 31 * result + disabledBorderColor.hashCode()
        result = 31 * result + disabledIconColor.hashCode()
        return result
    }
}

package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriIconButtonColors as IconButtonColors
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonColors as MobileButtonColors

/**
 * Equality and hashing use all of the colors, including the button colors and disabledColor.
 */
public class ButtonColors constructor(
    /** Default container color */
    val containerColor: Color,
    /** The color when the TextButton is pressed */
    val pressedColor: Color,

    val textButtonColor: MobileButtonColors,
    val iconButtonColors: IconButtonColors,

    /** The color when the TextButton is disabled */
    val disabledColor: Color) {

    /**
     * Represents the container color for this text button.
     */
    @Composable
    fun rememberContainerColor(): State<Color> {
        // rememberUpdatedState returns a State that tracks the latest containerColor across
        // recompositions of the caller.
        return rememberUpdatedState(containerColor)
    }

    /**
     * Represents the container color for the disabled state.
     *
     */
    @Composable
    fun rememberDisabledColor(): State<Color> {
        return rememberUpdatedState(disabledColor)
    }

    /**
     * Represents the container color for the pressed state.
     *
     */
    @Composable
    fun rememberPressedColor(): State<Color> {
        return rememberUpdatedState(pressedColor)
    }

    /**
     * The check compares runtime classes, so a subclass instance never equals a base instance even
     * with the same colors.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != this::class) return false

        other as ButtonColors

        if (containerColor != other.containerColor) return false
        if (pressedColor != other.pressedColor) return false
        if (textButtonColor != other.textButtonColor) return false
        if (iconButtonColors != other.iconButtonColors) return false
        if (disabledColor != other.disabledColor) return false

        return true
    }

    /**
     * This hashes the same fields that equals compares, which keeps the two consistent.
     */
    override fun hashCode(): Int {
        var result = containerColor.hashCode()
        result = 31 * result + pressedColor.hashCode()
        result = 31 * result + textButtonColor.hashCode()
        result = 31 * result + iconButtonColors.hashCode()
        result = 31 * result + disabledColor.hashCode()
        return result
    }
}

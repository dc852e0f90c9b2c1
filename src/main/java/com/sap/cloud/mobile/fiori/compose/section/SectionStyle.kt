/*
 * Keeps twelve Section styling values, each in its own Compose mutable state holder seeded from
 * the matching constructor argument, so code that reads a holder's value while composing is
 * recomposed when that value is set. Equality and hashing look through the holders to their
 * current values. Two instances with matching values are therefore equal even though their holders
 * differ, and an instance's hash changes whenever any of its values is set.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Style for Section UI elements.
 */
class SectionStyle(
    containerColor: Color,
    textStyle: TextStyle,
    textColor: Color,
    textSize: TextUnit,
    minHeight: Dp,
    horizontalPadding: Dp,
    verticalPadding: Dp,
    largeHorizontalPadding: Dp,
    largeVerticalPadding: Dp,
    spacing: Dp,
    borderWidth: Dp,
    strokeWidth: Dp
) {
    /**
     * Every property is a val, so the holder itself is never replaced; a style is changed by
     * assigning to a holder's value.
     */
    val containerColor = mutableStateOf(containerColor)
    val textStyle = mutableStateOf(textStyle)
    val textColor = mutableStateOf(textColor)
    val textSize = mutableStateOf(textSize)
    val minHeight = mutableStateOf(minHeight)
    /** The paddings of compact windows; the large pair is used on wider ones. */
    val horizontalPadding = mutableStateOf(horizontalPadding)
    val verticalPadding = mutableStateOf(verticalPadding)
    val largeHorizontalPadding = mutableStateOf(largeHorizontalPadding)
    val largeVerticalPadding = mutableStateOf(largeVerticalPadding)
    val spacing = mutableStateOf(spacing)
    val borderWidth = mutableStateOf(borderWidth)
    val strokeWidth = mutableStateOf(strokeWidth)

    /**
     * Compares the values of all twelve state holders. Equal objects must hash alike, so equals and hashCode
     * have to cover the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact-class check means a subclass instance never equals a plain SectionStyle, even
        // with matching values.
        if (other == null || this::class != other::class) return false

        other as SectionStyle

        // Each check reads the current value of both holders, and the first mismatch returns false
        // without reading later fields.
        if (containerColor.value != other.containerColor.value) return false
        if (textStyle.value != other.textStyle.value) return false
        if (textColor.value != other.textColor.value) return false
        if (textSize.value != other.textSize.value) return false
        if (minHeight.value != other.minHeight.value) return false
        if (horizontalPadding.value != other.horizontalPadding.value) return false
        if (verticalPadding.value != other.verticalPadding.value) return false
        if (largeHorizontalPadding.value != other.largeHorizontalPadding.value) return false
        // spacing is checked before largeVerticalPadding here and in hashCode; this order only
        // decides which check ends early, and all twelve are still covered.
        if (spacing.value != other.spacing.value) return false
        if (largeVerticalPadding.value != other.largeVerticalPadding.value) return false
        if (borderWidth.value != other.borderWidth.value) return false
        if (strokeWidth.value != other.strokeWidth.value) return false
        return true
    }

    /**
     * Folds the current values in the same order as equals, multiplying the running result by 31
     * before each addition, so swapping values between two fields gives a different hash.
     */
    override fun hashCode(): Int {
        var result = containerColor.value.hashCode()
        result = 31 * result + textStyle.value.hashCode()
        result = 31 * result + textColor.value.hashCode()
        result = 31 * result + textSize.value.hashCode()
        result = 31 * result + minHeight.value.hashCode()
        result = 31 * result + horizontalPadding.value.hashCode()
        result = 31 * result + verticalPadding.value.hashCode()
        result = 31 * result + largeHorizontalPadding.value.hashCode()
        result = 31 * result + spacing.value.hashCode()
        result = 31 * result + largeVerticalPadding.value.hashCode()
        result = 31 * result + borderWidth.value.hashCode()
        result = 31 * result + strokeWidth.value.hashCode()
        return result
    }
}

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
     * Each value sits in a MutableState, so a composable that reads it recomposes when a new value
     * is assigned.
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
     * Compares all twelve state holders. Equal objects must hash alike, so equals and hashCode
     * have to cover the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as SectionStyle

        if (containerColor != other.containerColor) return false
        if (textStyle != other.textStyle) return false
        if (textColor != other.textColor) return false
        if (textSize != other.textSize) return false
        if (minHeight != other.minHeight) return false
        if (horizontalPadding != other.horizontalPadding) return false
        if (verticalPadding != other.verticalPadding) return false
        if (largeHorizontalPadding != other.largeHorizontalPadding) return false
        if (spacing != other.spacing) return false
        if (largeVerticalPadding != other.largeVerticalPadding) return false
        if (borderWidth != other.borderWidth) return false
        if (strokeWidth != other.strokeWidth) return false
        return true
    }

    /**
     * This is the usual 31-multiplier hash over the same twelve fields that equals compares. With
     * two fields a and b it gives 31 * hash(a) + hash(b). Adding a field to only one of the two
     * methods breaks hash-based collections.
     */
    override fun hashCode(): Int {
        var result = containerColor.hashCode()
        result = 31 * result + textStyle.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + textSize.hashCode()
        result = 31 * result + minHeight.hashCode()
        result = 31 * result + horizontalPadding.hashCode()
        result = 31 * result + verticalPadding.hashCode()
        result = 31 * result + largeHorizontalPadding.hashCode()
        result = 31 * result + spacing.hashCode()
        result = 31 * result + largeVerticalPadding.hashCode()
        result = 31 * result + borderWidth.hashCode()
        result = 31 * result + strokeWidth.hashCode()
        return result
    }
}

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
    dividerColor: Color,
    headerColor: TextUnit,
    paddingStart: Float,
    paddingEnd: Float,
    paddingTop: Float,
    paddingBottom: Float,
    spacing: Float,
    cornerRadius: Float,
    borderWidth: Float,
    strokeWidth: Float
) {
    /**
     * Each value sits in a MutableState, so a composable that reads it recomposes when a new value
     * is assigned.
     */
    val containerColor = mutableStateOf(containerColor)
    val textStyle = mutableStateOf(textStyle)
    val dividerColor = mutableStateOf(dividerColor)
    val headerColor = mutableStateOf(headerColor)
    /**
     * The Float arguments are taken as dp values, so 16f becomes 16.dp.
     */
    val paddingStart = mutableStateOf(Dp(paddingStart))
    val paddingEnd = mutableStateOf(Dp(paddingEnd))
    val paddingTop = mutableStateOf(Dp(paddingTop))
    val paddingBottom = mutableStateOf(Dp(paddingBottom))
    val spacing = mutableStateOf(Dp(spacing))
    val cornerRadius = mutableStateOf(Dp(cornerRadius))
    val borderWidth = mutableStateOf(Dp(borderWidth))
    val strokeWidth = mutableStateOf(Dp(strokeWidth))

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
        if (dividerColor != other.dividerColor) return false
        if (headerColor != other.headerColor) return false
        if (paddingStart != other.paddingStart) return false
        if (paddingEnd != other.paddingEnd) return false
        if (paddingTop != other.paddingTop) return false
        if (paddingBottom != other.paddingBottom) return false
        if (spacing != other.spacing) return false
        if (cornerRadius != other.cornerRadius) return false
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
        result = 31 * result + dividerColor.hashCode()
        result = 31 * result + headerColor.hashCode()
        result = 31 * result + paddingStart.hashCode()
        result = 31 * result + paddingEnd.hashCode()
        result = 31 * result + paddingTop.hashCode()
        result = 31 * result + paddingBottom.hashCode()
        result = 31 * result + spacing.hashCode()
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + borderWidth.hashCode()
        result = 31 * result + strokeWidth.hashCode()
        return result
    }
}

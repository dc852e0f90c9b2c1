package com.sap.cloud.mobile.fiori.compose.rating.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isUnspecified
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import theme.RatingColors

/** The default size, colors and text style of a rating. */
object FioriRatingDefaults {
    /** The size of one star (and of the label's text beside them). */
    val IconSize: TextUnit = 18.sp

    /** Stars in [color], the theme's tint unless given; the label in the theme's tint. */
    @Composable
    fun colors(color: Color = FioriTheme.attributes.tintColor): RatingColors {
        val tint = FioriTheme.attributes.tintColor
        return RatingColors(if (color.isUnspecified) tint else color, tint)
    }

    /** The label's text style: the theme's label style. */
    @Composable
    fun textStyle(): TextStyle = FioriTheme.attributes.labelTextStyle
}

/** The rating as other components embed it: its small label style and its colors. */
object FioriRating {
    @Composable
    fun smallTextStyle(): TextStyle = FioriRatingDefaults.textStyle().copy(fontSize = 12.sp)

    @Composable
    fun colors(): RatingColors = FioriRatingDefaults.colors()
}

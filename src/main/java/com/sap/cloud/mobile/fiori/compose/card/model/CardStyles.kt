/*
 * Holds a card's height, its light and dark background colors, its elevation and optional light
 * and dark image background colors.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

import androidx.compose.ui.graphics.Color
import androidx.compose.material3.CardElevation

/**
 * Every field is required; the image background colors accept null but have no default, so callers
 * must pass them explicitly.
 */
data class CardStyles(
    val cardHeight: Int,
    val backgroundColor: Color,
    val backgroundColorDark: Color,
    val elevation: CardElevation,
    val imageBackgroundColor : Color?,
    val imageBackgroundColorDark : Color?
) {
    // Card width, content colors and shape are fixed values
    override fun toString(): String =
        "CardStyles(cardWidth=0, cardHeight=$cardHeight, backgroundColor=$backgroundColor, " +
            "backgroundColorDark=$backgroundColorDark, contentColor=null, contentColorDark=null, shape=null, " +
            "elevation=$elevation, imageBackgroundColor=$imageBackgroundColor, " +
            "imageBackgroundColorDark=$imageBackgroundColorDark)"
}

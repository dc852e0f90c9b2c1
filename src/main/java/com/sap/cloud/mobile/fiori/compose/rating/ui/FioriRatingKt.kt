package com.sap.cloud.mobile.fiori.compose.rating.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * A FioriRating use case with rating value set to [Rating.ONE_HALF] and no icons or label value given (default values are used)
 */
@Composable
fun RatingWithLabel() {
    // Icons and label are omitted, so the defaults of FioriRating apply.
    FioriRating(rating = Rating.ONE_HALF)
}

/**
 * A FioriRating use case with rating value set to [Rating.ONE_HALF] and specific icons tint colors.
 */
@Composable
fun RatingWithTint() {
    val rating = Rating.ONE_HALF
    // Each tint here is non-null, so it overrides the color-state fallback used when drawing
    // stars.
    val fullIcon =
        FioriIcon(resId = com.sap.cloud.mobile.fiori.compose.common.R.drawable.fiori_star_full_24px, tint = Color.Yellow)
    val halfIcon =
        FioriIcon(resId = com.sap.cloud.mobile.fiori.compose.common.R.drawable.fiori_rate_half_full_24px, tint = Color.Gray)
    val emptyIcon =
        FioriIcon(resId = com.sap.cloud.mobile.fiori.compose.common.R.drawable.fiori_star_empty_24px, tint = Color.Green)
    // Arguments are positional: full, half, then empty icon.
    val icons = RatingIcons(fullIcon, halfIcon, emptyIcon)

    FioriRating(rating = rating, icons = icons)
}

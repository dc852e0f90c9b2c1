/*
 * Builds a composable lambda that draws a rating element with FioriRating.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.objectcell.model.RatingElement
import com.sap.cloud.mobile.fiori.compose.rating.ui.FioriRating

/**
 * Value and label come from the element; colors and typography supply only ratingColors and
 * viewConfiguration.
 */
internal fun FioriCellContentKtObjectCellBlock111141(
    rating: RatingElement,
    colors: CellColors,
    typography: CellTypography,
): @Composable () -> Unit = {
    FioriRating(
        rating = rating.rating,
        label = rating.label,
        colors = colors.ratingColors,
        viewConfiguration = typography.viewConfiguration,
    )
}

package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.ui.layout.Placeable

/**
 * Returns a placement block for the specified constants.
 */
private fun PlaceIconLayout(
    badgePlaceable: Placeable?,
    iconPlaceable: Placeable?,
    indicatorPlaceable: Placeable,
    indicatorXOffset: Int,
    indicatorYOffset: Int,
    bottomContentPlaceable: Placeable,
    bottomContentXOffset: Int,
    bottomContentYOffset: Int,
    itemWidth: Int,
    itemHeight: Int
): Placeable.PlacementScope.() -> Unit = {
    val totalHeight = itemHeight

    val totalWidth = itemWidth

    badgePlaceable?.place(
        (totalWidth - badgePlaceable.width) / 2,
        (totalHeight - badgePlaceable.height) / 2
    )
    iconPlaceable?.place(
        (totalWidth - iconPlaceable.width) / 2,
        (totalHeight - iconPlaceable.height) / 2
    )

    indicatorPlaceable.place(indicatorXOffset, indicatorYOffset)

    bottomContentPlaceable.place(bottomContentXOffset, bottomContentYOffset)
}

/*
 * Places an item that shows only its icon. Both indicators, when present, are centered in the
 * width by height box, and the icon and focused indicator go to the coordinates the caller
 * computed. Placement order sets drawing order, so the focused border is drawn over the icon.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

internal fun MeasureScope.placeIcon(
    indicatorRipplePlaceable: Placeable?,
    indicatorPlaceable: Placeable?,
    iconPlaceable: Placeable,
    iconX: Int,
    iconY: Int,
    focusedIndicatorPlaceable: Placeable,
    focusedIndicatorX: Int,
    focusedIndicatorY: Int,
    width: Int,
    height: Int
): MeasureResult = layout(width, height) {
    // Both indicators are centered in the item
    indicatorRipplePlaceable?.let {
        // Integer division floors odd gaps. For example, a width of 81 with an indicator 56 wide
        // gives x = 12.
        it.placeRelative((width - it.width) / 2, (height - it.height) / 2)
    }
    indicatorPlaceable?.let {
        it.placeRelative((width - it.width) / 2, (height - it.height) / 2)
    }
    iconPlaceable.placeRelative(iconX, iconY)
    focusedIndicatorPlaceable.placeRelative(focusedIndicatorX, focusedIndicatorY)
}

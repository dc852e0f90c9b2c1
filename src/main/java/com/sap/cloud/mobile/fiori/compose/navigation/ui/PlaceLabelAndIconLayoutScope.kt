/*
 * Places an item that shows both its icon and its label, shifting every child down by offset. The
 * indicators are centered horizontally and start IndicatorVerticalPadding above the icon. The
 * label is placed only while alwaysShowLabel is true or the selection animation is above 0, so an
 * unselected, selection-only label is skipped entirely. The icon and focused indicator follow at
 * the caller's coordinates.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

internal fun MeasureScope.placeLabelAndIcon(
    indicatorRipplePlaceable: Placeable?,
    indicatorPlaceable: Placeable?,
    alwaysShowLabel: Boolean,
    animationProgress: Float,
    labelPlaceable: Placeable,
    labelX: Int,
    labelY: Int,
    offset: Int,
    iconPlaceable: Placeable,
    iconX: Int,
    iconY: Int,
    focusedIndicatorPlaceable: Placeable,
    focusedIndicatorX: Int,
    focusedIndicatorY: Int,
    containerWidth: Int,
    height: Int
): MeasureResult = layout(containerWidth, height) {
    // The indicators are centered horizontally and start just above the icon
    indicatorRipplePlaceable?.let {
        it.placeRelative(
            (containerWidth - it.width) / 2,
            iconY - with(this@placeLabelAndIcon) { IndicatorVerticalPadding.roundToPx() } + offset
        )
    }
    indicatorPlaceable?.let {
        it.placeRelative(
            (containerWidth - it.width) / 2,
            iconY - with(this@placeLabelAndIcon) { IndicatorVerticalPadding.roundToPx() } + offset
        )
    }
    // When this check fails, the label placeable was measured but is never placed, so it stays
    // invisible.
    if (alwaysShowLabel || animationProgress != 0f) {
        labelPlaceable.placeRelative(labelX, labelY + offset)
    }
    iconPlaceable.placeRelative(iconX, iconY + offset)
    focusedIndicatorPlaceable.placeRelative(focusedIndicatorX, focusedIndicatorY + offset)
}

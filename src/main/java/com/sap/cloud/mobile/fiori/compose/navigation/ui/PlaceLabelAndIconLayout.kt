/*
 * Builds the placement block for an item that can show a label. Icon and badge are centered
 * horizontally at y = offset + iconYOffset − IconInset in pixels. The indicator sits at iconX,
 * iconYOffset + offset. For example, iconYOffset 20, an IconInset of 4 px and offset 6 put the
 * icon at y 22 and the indicator at y 26.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Density

/**
 * Returns a placement block for the specified constants.
 */
private fun PlaceLabelAndIconLayout(
    density: Density,
    iconPlaceable: Placeable?,
    iconBadgePlaceable: Placeable?,
    alwaysShowLabel: Boolean,
    animationProgress: Float,
    labelPlaceable: Placeable,
    labelXOffset: Int,
    labelYOffset: Int,
    offset: Int,
    indicatorPlaceable: Placeable,
    iconX: Int,
    iconYOffset: Int,
    bottomContentPlaceable: Placeable,
    bottomContentXOffset: Int,
    bottomContentYOffset: Int,
    itemWidth: Int
): Placeable.PlacementScope.() -> Unit = {
    val totalWidth = itemWidth

    val badgeInitialY = iconYOffset - with(density) { FioriNavigationBarDefaults.IconInset.roundToPx() }

    val iconPlacementY = offset + badgeInitialY

    iconPlaceable?.place((totalWidth - iconPlaceable.width) / 2, iconPlacementY)
    iconBadgePlaceable?.place((totalWidth - iconBadgePlaceable.width) / 2, iconPlacementY)

    if (alwaysShowLabel || animationProgress != 0f) {
        // The label is placed only when alwaysShowLabel is true or animationProgress is non-zero.
        // At exactly 0 it stays unplaced, so it is not drawn.
        labelPlaceable.place(labelXOffset, labelYOffset + offset)
    }
    indicatorPlaceable.place(iconX, iconYOffset + offset)
    bottomContentPlaceable.place(bottomContentXOffset, bottomContentYOffset + offset)
}

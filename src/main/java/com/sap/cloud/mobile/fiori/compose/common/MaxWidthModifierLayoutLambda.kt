/*
 * Placement block that puts its single measured child at the layout's top-left corner, offset (0,
 * 0).
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.ui.layout.Placeable

internal class MaxWidthModifierLayoutLambda(
    private val placeable: Placeable
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) = placementScope.run { placeable.place(0, 0) }
}

/*
 * Sizes two children to the first child's size: measure sizes the first with the incoming
 * constraints, sizes the second from the first's a and b, uses a and b as the layout's width and
 * height, and gives both placeables to OverlappPartialLoadingScreenLambda.
 */
package com.sap.cloud.mobile.fiori.compose.checkout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import unit.LayoutConstraints

object OverlapPartialLoadingLayout : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Long): MeasureResult {

        // Fewer than two measurables makes this indexing throw, and any children after the second
        // are neither measured nor placed.
        val partialLoaded = measurables[0]
        val fullLoaded = measurables[1]

        val partialPlaceable = partialLoaded.measure(constraints)
        // the second child is measured to the size of the first one
        val fullPlaceable = fullLoaded.measure(LayoutConstraints.create(0, partialPlaceable.a, 0, partialPlaceable.b))

        return layout(
            width = partialPlaceable.a,
            height = partialPlaceable.b,
            placementBlock = OverlappPartialLoadingScreenLambda(
                fullLoadedPlaceable = partialPlaceable,
                partialLoadedPlaceable = fullPlaceable
            )
        )
    }
}

/*
 * Placement step for the staggered grid that places each measured item at the pixel x/y offset
 * recorded for it in the positions map.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.ui.layout.Placeable

class StaggeredVerticalGridPlacement(private val items: List<Placeable>, private val positions: MutableMap<Placeable, Pair<Int, Int>>) :
    (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        items.forEach {
            with(scope) {
                // getValue throws for an item without an entry; the measure policy records one for
                // every placeable it passes in.
                it.place(positions.getValue(it).first, positions.getValue(it).second, 0f)
            }
        }
    }
}

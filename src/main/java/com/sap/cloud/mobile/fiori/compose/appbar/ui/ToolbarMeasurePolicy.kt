package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class ToolbarMeasurePolicy(private val toolbarState: FioriToolbarState) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>, constraints: Constraints
    ): MeasureResult {
        // Unbounded height lets each child report its natural height, whatever the toolbar's
        // current collapsed height.
        val placeable = measurables.map { measurable ->
            measurable.measure(constraints.copy(minWidth = 0, minHeight = 0, maxHeight = Constraints.Infinity))
        }

        // With two children, child 0 is the primary part and child 1 the extended part; a lone
        // child is the primary part of a small toolbar, which has no extended part.
        if (placeable.size == 1) {
            toolbarState.applyPrimaryScroll(placeable[0].height.toFloat())
            toolbarState.applyExtendedScroll(0f)
        } else if (placeable.size >= 2) {
            if (toolbarState.toolbarType != TopAppBarType.LARGE || toolbarState.actionSource != ActionSource.FLOATING) {
                toolbarState.apply {
                    applyPrimaryScroll(placeable[0].height.toFloat())
                    applyExtendedScroll(placeable[1].height.toFloat())
                }
            } else {
                toolbarState.apply {
                    // A floating LARGE toolbar folds both children into the primary part and sets
                    // the extended part to 0, so they scroll as one. It is updated only when this
                    // sum grows, so later passes do not reset the offset.
                    val primaryHeight = (placeable[0].height + placeable[1].height).toFloat()
                    if (getMaxPrimaryHeight() < primaryHeight) {
                        // Primary goes first because applyPrimaryScroll computes maxHeight from
                        // the extended height still in place.
                        applyPrimaryScroll(primaryHeight)
                        applyExtendedScroll(0f)
                        updatePrimaryOffset(0f)
                    }
                }
            }
        }

        // The smallest child height is clamped into the incoming constraints. It is 0 when there
        // are no children.
        val minHeight = (placeable.minOfOrNull { it.height }?.coerceIn(
            constraints.minHeight, constraints.maxHeight
        )) ?: 0


        // The layout height ignores the primary offset. With primary 56, extended 64 and extended
        // offset -64, it is 56.
        val height = toolbarState.run {
            (getMaxPrimaryHeight() + getMaxExtendedHeight() + getExtendedOffsetY()).toInt()
        }

        val width = (placeable.maxOfOrNull { it.width }?.coerceIn(
            constraints.minWidth, constraints.maxWidth
        )) ?: 0

        toolbarState.minHeight.value = minHeight

        // The stored height never stays below the smallest child's height.
        if (toolbarState.getHeight() < minHeight) {
            toolbarState.setHeight(minHeight)
        }

        return layout(width, height) {
            placeToolbarContents(placeable)
        }
    }

    /**
     * Places the extended part below the primary part, moved by the extended offset, and the
     * primary part on top of it, so a collapsing extended part slides under the primary one. The
     * primary offset moves the whole toolbar, which the scaffold places.
     */
    private fun Placeable.PlacementScope.placeToolbarContents(placeables: List<Placeable>) {
        if (placeables.size >= 2) {
            val extendedY = placeables[0].height + toolbarState.getExtendedOffsetY().toInt()
            placeables.drop(1).forEach { it.placeRelative(0, extendedY) }
        }
        placeables.firstOrNull()?.placeRelative(0, 0)
    }
}

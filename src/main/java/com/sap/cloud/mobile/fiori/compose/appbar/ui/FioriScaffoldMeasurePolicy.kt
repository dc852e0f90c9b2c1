package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.LayoutDirection

/**
 * Custom measure policy for measuring and positioning Fiori Scaffold's layout components:
 * the toolbar and the body composables
 *
 * @param toolbuttons state of the scaffold holding the toolbar state
 * @param toolbarScrollBehavior scroll strategy of the toolbar
 * @param navigationIconLayoutDirection layout direction handed to the placement
 */
class FioriScaffoldMeasurePolicy(
    val toolbuttons: FioriScaffoldState,
    val toolbarScrollBehavior: FioriScrollStrategy,
    val navigationIconLayoutDirection: LayoutDirection,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // measurables[0] is the toolbar; every later child is a body.
        if (measurables.size < 2) {
            throw IllegalStateException(
                "the number of children should be at least 2: toolbar, (at least one) body",
            )
        }

        val toolbarState = toolbuttons.toolbarState
        val toolbarMaxHeight = toolbarState.getHeight().coerceAtMost(constraints.maxHeight)
        val toolbarContentConstraints =
            constraints.copy(
                minWidth = 0,
                minHeight = toolbarState.minHeight.value.coerceAtMost(toolbarMaxHeight),
                maxHeight = toolbarMaxHeight,
            )
        val toolbarPlaceable = measurables[0].measure(toolbarContentConstraints)
        val toolbarHeight = toolbarPlaceable.height

        // A pinned or fixed toolbar keeps its room, so the bodies get the height below it.
        val bodyMax =
            if (toolbarScrollBehavior == FioriScrollStrategy.Pinned ||
                toolbarScrollBehavior == FioriScrollStrategy.Fix
            ) {
                (constraints.maxHeight - toolbarHeight)
            } else {
                constraints.maxHeight
            }

        // A limit larger than the available height would go negative; zero is the floor.
        val intOffset: Int = if (bodyMax < 0) 0 else bodyMax

        val elementconstraints = constraints.copy(minWidth = 0, minHeight = 0, maxHeight = intOffset)

        val bodyMeasurables = measurables.subList(1, measurables.size)
        val buttons = bodyMeasurables.map { it.measure(elementconstraints) }

        // second measure pass
        val toolbarWidth = toolbarPlaceable.width.coerceAtLeast(buttons.maxOfOrNull { it.width } ?: 0)

        val scaffoldWidth = toolbarWidth.coerceIn(constraints.minWidth, constraints.maxWidth)
        // Toolbar 56 with bodies of 400 and 600 gives 656, then clamped to the incoming min and
        // max height.
        val scaffoldHeight =
            (toolbarHeight + (buttons.maxOfOrNull { it.height } ?: 0))
                .coerceAtLeast(toolbarHeight)
                .coerceIn(constraints.minHeight, constraints.maxHeight)

        return layout(scaffoldWidth, scaffoldHeight) {
            toolbarState.visibleHeight.value = scaffoldHeight
            // The toolbar moves by its primary offset and the bodies below it by the scaffold's
            // offset; the toolbar is placed last so it draws over a body scrolling under it.
            buttons.forEach { it.placeRelative(0, toolbarHeight + toolbuttons.offset.value) }
            toolbarPlaceable.placeRelative(0, toolbarState.getPrimaryOffsetY().toInt())
        }
    }
}

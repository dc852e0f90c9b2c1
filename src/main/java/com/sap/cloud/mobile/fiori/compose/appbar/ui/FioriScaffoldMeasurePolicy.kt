package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Ref.IntRef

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
    override fun b(
        `$this$Layout`: MeasureScope,
        measurables: List<Measurable>,
        constraints: Long,
    ): MeasureResult {
        // measurables[0] is the toolbar; every later child is a body.
        if (measurables.size < 2) {
            throw IllegalStateException(
                "the number of children should be at least 2: toolbar, (at least one) body",
            )
        }

        val toolbarHeight = toolbuttons.toolbarState.height

        val toolbarContentConstraints =
            v0.a_2.b(
                constraints,
                0,
                0,
                toolbuttons.toolbarState.actualHeightPx.value.toInt(),
                toolbarHeight,
                2,
            )
        val toolbarPlaceable = measurables[0].u(toolbarContentConstraints)

        val bodyMax =
            if (toolbarScrollBehavior == FioriScrollStrategy.Pinned ||
                toolbarScrollBehavior == FioriScrollStrategy.Fix
            ) {
                (v0.a_2.h(constraints) - toolbuttons.toolbarState.offsetLimit.toInt())
            } else {
                v0.a_2.h(constraints)
            }

        // A limit larger than the available height would go negative; zero is the floor.
        val intOffset: Int = if (bodyMax < 0) 0 else bodyMax

        val elementconstraints =
            v0.a_2.b(
                constraints,
                0,
                0,
                0,
                intOffset,
                2,
            )

        val bodyMeasurables = measurables.subList(1, measurables.size)
        val placeables = bodyMeasurables.map { it.A() }
        val buttons = bodyMeasurables.map { it.u(elementconstraints) }

        // second measure pass
        val toolbarWidth = toolbarPlaceable.width.coerceAtLeast(buttons.maxOfOrNull { it.width } ?: 0)

        val scaffoldWidth = toolbarWidth.coerceIn(v0.a_2.k(constraints), v0.a_2.i(constraints))
        // Wrapped in IntRef so FioriScaffold2Layout shares the cell rather than a copy of the
        // value.
        val scaffoldHeight = IntRef()
        // Toolbar 56 with bodies of 400 and 600 gives 656, then clamped to the incoming min and
        // max height.
        scaffoldHeight.element =
            (
                toolbarHeight +
                    (
                        buttons
                            .maxOfOrNull { it.height } ?: 0
                    )
            ).coerceAtLeast(toolbarHeight)
                .coerceIn(v0.a_2.j(constraints), v0.a_2.h(constraints))

        return `$this$Layout`.H(
            scaffoldWidth,
            scaffoldHeight.element,
            FioriScaffold2Layout(
                toolbuttons,
                scaffoldHeight,
                toolbarPlaceable,
                buttons,
                placeables,
                scaffoldWidth,
                navigationIconLayoutDirection,
            ),
        )
    }
}

/*
 * Lays children out in one row, left to right with no gaps, sized to their summed width and their
 * tallest height. Slot 0 is measured first with the incoming constraints. When it yields more than
 * one child, slot 1 is subcomposed, and each of its children is measured with a minimum height
 * equal to the first row's height. Those placeables then replace the first ones for both sizing
 * and placement.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref

@Composable
internal fun SubcomposeRow() {

        SubcomposeLayout { constraints ->

            // placeables list is bound via reference, it can be assigned to an other list within the scope to make transformations.
            var placeablesRef = Ref.ObjectRef<List<Placeable>>()

            val measurables = subcompose(
                slotId = 0,
                content = { }
            )

            placeablesRef.element = measurables.map { measurable ->
                measurable.measure(constraints)
            }

            var index = 0
            for (z in placeablesRef.element) {
                // Writes each measured child's index and size to standard output on every measure
                // pass.
                println("Index: $index, placeable width: ${z.width}, height: ${z.height}")
                index++
            }

            // Width is summed and height is the maximum, so children of 40x20 and 60x30 give
            // IntSize(100, 30); the value holds a full size despite its name.
            var width =
                placeablesRef.element.fold(IntSize.Zero) { currentSize, placeable ->
                    IntSize(
                        width = currentSize.width + placeable.width,
                        height = maxOf(currentSize.height, placeable.height),
                    )
                }
            // With more than one child, slot 1 is measured at least as high as the first row and replaces it.
            if (placeablesRef.element.isNotEmpty() && placeablesRef.element.size > 1) {
                val measurables2 = subcompose(
                    slotId = 1,
                    content = { }
                )

                // Only the height is bounded here, so slot 1 children may be as wide as they need.
                placeablesRef.element = measurables2.map { measurable ->
                    measurable.measure(Constraints(minHeight = width.height, maxHeight = constraints.maxHeight))
                }

                width = placeablesRef.element.fold(IntSize.Zero) { currentSize, placeable ->
                    IntSize(
                        width = currentSize.width + placeable.width,
                        height = maxOf(currentSize.height, placeable.height),
                    )
                }
            }

            layout(width.width, width.height) {
                var positionIndex = 0

                for (placeable in placeablesRef.element) {
                    placeable.placeRelative(x = positionIndex, y = 0)
                    positionIndex += placeable.width
                }
            }

    }
}

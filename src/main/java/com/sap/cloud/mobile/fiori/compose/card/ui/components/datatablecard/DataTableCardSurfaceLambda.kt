/*
 * Updates two shared MutableStates from a focus callback. When b() on the FocusStateImpl is true,
 * colorState takes the captured backgroundColor and elevationState takes a Dimension of the
 * captured elevation; the other branch goes through StateSetters instead.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.graphics.Color
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.StateSetters
import unit.Dimension

internal class DataTableCardSurfaceLambda(
        private val backgroundColor: Long,
        private val elevation: Float,
        private val colorState: MutableState<Color>,
        private val elevationState: MutableState<Dimension>
): (FocusStateImpl) -> Unit {
    override fun invoke(it: FocusStateImpl) {
        when {
            it.b() -> {
                // toULong keeps the same 64 bits of backgroundColor, so a negative Long still maps
                // to its packed color value.
                colorState.value = Color(backgroundColor.toULong())
                elevationState.value = Dimension(elevation)
            }

            else -> {
                // Otherwise the color resets to Color.Transparent and the elevation to 0.
                StateSetters.setColor(Color.Transparent, colorState)
                StateSetters.setDp(elevationState, 0)
            }
        }
    }
}

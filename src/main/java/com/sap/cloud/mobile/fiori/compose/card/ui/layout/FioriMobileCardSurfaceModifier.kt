/*
 * Focus-change callback that switches a card surface between two looks by writing three shared
 * mutable states held by the caller.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.graphics.Color
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import density.converter.FloatUtils

internal class FioriMobileCardSurfaceModifier(
    private val containerColor: Long,
    private val shadowElevation: Float,
    private val colorState: MutableState<Color>,
    private val elevationState: MutableState<FloatUtils>,
    private val focusState: MutableState<Color>,
) : (FocusStateImpl) -> Unit {
    override fun invoke(it: FocusStateImpl) {
        // When b() is true, the surface takes the container color and shadow elevation; otherwise
        // the color is made transparent and the elevation set to zero.
        if (it.b()) {
            // containerColor holds packed Color bits as a Long, converted to ULong for the Color
            // constructor.
            colorState.value = Color(containerColor.toULong())
            elevationState.value = FloatUtils(shadowElevation)
            MetadataUtils.setColorValue(Color.Transparent, focusState)
        } else {
            val transparent = Color.Transparent
            MetadataUtils.setColorValue(transparent, colorState)
            elevationState.value = FloatUtils(0f)
            focusState.value = Color(transparent.toULong())
        }
    }
}

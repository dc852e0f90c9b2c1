package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.graphics.w_2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import density.converter.FloatUtils

/**
 * Focus-change callback that keeps the surface color, elevation and focus color states updated
 * together.
 */
internal class FioriMobileCardSurfaceModifier(
    private val containerColor: Long,
    private val shadowElevation: Float,
    private val colorState: MutableState<w_2>,
    private val elevationState: MutableState<FloatUtils>,
    private val focusState: MutableState<w_2>,
) : (FocusStateImpl) -> Unit {
    override fun invoke(it: FocusStateImpl) {
        // When true, the surface takes containerColor and shadowElevation; otherwise its elevation
        // drops to 0.
        if (it.b()) {
            colorState.value = w_2(containerColor)
            elevationState.value = FloatUtils(shadowElevation)
            MetadataUtils.setColorValue(w_2.m, focusState)
        } else {
            val transparent = w_2.m
            MetadataUtils.setColorValue(transparent, colorState)
            elevationState.value = FloatUtils(0f)
            focusState.value = w_2(transparent)
        }
    }
}

package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import kotlin.jvm.internal.Ref

internal class SizeHolderMeasure(
    val sizeHolder: Ref.ObjectRef<MutableState<Float>>,
    val density: Float
) : (LayoutCoordinates) -> Unit {
    /**
     * Example: if the upper 32 bits hold 300 and density is 2.5, 120f is stored. The lower 32 bits
     * are ignored.
     */
    override fun invoke(it: LayoutCoordinates) {
        // Width in pixels (upper half of the packed size) converted by density
        MetadataUtils.setFloatValue(sizeHolder.element, (it.m() shr 32).toInt() / density)
    }
}

/*
 * Copies the measured width and height from LayoutCoordinates into two MutableState values, so
 * anything reading those states sees the latest layout size; always returns Unit.
 */
package com.sap.cloud.mobile.fiori.compose.vision.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.internal.Lambda

internal class FioriScannerPreview5_1(
    private val widthState: MutableState<Int>,
    private val heightState: MutableState<Int>,
) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        val coords = value as LayoutCoordinates
        widthState.value = coords.size.width
        heightState.value = coords.size.height
        return Unit
    }
}

/*
 * Captures size, modifier and style, and renders ReadIndicator with them each time it is invoked
 * as composable content.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import vc.p_2

internal class ReadIndicatorContent(
    val size: Float,
    val modifier: ObjectCellColors,
    val style: ObjectCellDimensions,
    changed: Int,
): p_2<androidx.compose.runtime.i, Int, Unit> {
    @Composable
    override fun invoke(compose: androidx.compose.runtime.i, int: Int) {
        // The field named modifier holds an ObjectCellColors and is passed on unchanged as
        // ReadIndicator's modifier.
        ReadIndicator(
            size = size,
            modifier = modifier,
            style = style,
        )
    }
}

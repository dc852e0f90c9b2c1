/*
 * Hands the stored placeable to it.e with offset.toInt() plus scope.x0(firstElementWidth); toInt
 * truncates, so an offset of 12.7 with x0 returning 30 gives 42.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.ui.layout.N_2
import androidx.compose.ui.layout.Y_2
import androidx.compose.ui.layout.Z_2

internal class PlaceElementInRightExtra(
    val placeable: Z_2,
    val offset: Float,
    val scope: N_2,
    val firstElementWidth: Float,
): Function1<Y_2, Unit> {
    override fun invoke(it: Y_2) {
        it.e(placeable, 0, (offset.toInt() + scope.x0(firstElementWidth)), 0f)
    }
}

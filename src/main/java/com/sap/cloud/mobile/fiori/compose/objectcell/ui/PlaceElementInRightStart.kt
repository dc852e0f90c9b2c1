/*
 * Passes the stored placeable to it.e with scope.x0(specialIndicatorWidth) as the third argument,
 * so that value depends only on the width.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.ui.layout.N_2
import androidx.compose.ui.layout.Y_2
import androidx.compose.ui.layout.Z_2

internal class PlaceElementInRightStart(
    val placeable: Z_2,
    val scope: N_2,
    val specialIndicatorWidth: Float,
): Function1<Y_2, Unit> {
    override fun invoke(it: Y_2) {
        it.e(placeable, 0, scope.x0(specialIndicatorWidth), 0f)
    }
}

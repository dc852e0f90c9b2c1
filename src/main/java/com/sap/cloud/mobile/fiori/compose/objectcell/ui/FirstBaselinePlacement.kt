/*
 * Keeps a placeable and placementY, then passes both to it.h with zero as the second argument.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.ui.layout.Y_2
import androidx.compose.ui.layout.Z_2

internal class FirstBaselinePlacement(
    val placeable: Z_2,
    val placementY: Int,
): Function1<Y_2, Unit> {
    override fun invoke(it: Y_2) {
        it.h(placeable, 0, placementY)
    }
}

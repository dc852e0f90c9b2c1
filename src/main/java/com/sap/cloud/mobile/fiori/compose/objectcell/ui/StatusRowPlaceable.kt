/*
 * Passes the stored placeable to it.e with the arguments 0, 0 and 0f.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.ui.layout.Y_2
import androidx.compose.ui.layout.Z_2

internal class StatusRowPlaceable(
    val placeable: Z_2,
): Function1<Y_2, Unit> {
    override fun invoke(it: Y_2) {
        it.e(placeable, 0, 0, 0f)
    }
}

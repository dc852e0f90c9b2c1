/*
 * Holds the arguments for OverflowAction and renders it each time it is invoked as a two-argument
 * composable function object.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import vc.p_2

internal class OverflowActionContent(
    val items: List<OverflowActionData>,
    val modifier: Modifier,
    val menuState: ObjectCellColors,
    changed: Int,
): p_2<androidx.compose.runtime.i, Int, Unit> {
    @Composable
    override fun invoke(compose: androidx.compose.runtime.i, int: Int) {
        // Only the three stored values are forwarded; the composer and Int given to invoke are
        // not.
        OverflowAction(
            items = items,
            modifier = modifier,
            menuState = menuState,
        )
    }
}

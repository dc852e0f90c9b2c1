package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.camera.camera2.internal.V_2
import androidx.compose.foundation.layout.x
import androidx.compose.runtime.Composable
import androidx.compose.runtime.U
import vc.q_2

/**
 * Menu body for the overflow action. An empty item list renders nothing and returns normally.
 */
internal class OverflowActionMenuContent(
    val items: List<OverflowActionData>,
    colors: ObjectCellColors,
    state: U,
): q_2<x, androidx.compose.runtime.i, Int, Unit> {
    @Composable
    override fun g(x: x, compose: androidx.compose.runtime.i, int: Int) {
        // Any item present makes the menu content fail with the exception built by V_2.j.
        val iterator = items.iterator()
        if (iterator.hasNext()) {
            throw V_2.j(iterator)
        }
    }
}

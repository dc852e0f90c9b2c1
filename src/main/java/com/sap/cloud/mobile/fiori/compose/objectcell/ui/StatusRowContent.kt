/*
 * Bundles the arguments for one StatusRow call and renders it when invoked as composable content,
 * so a caller can build one instance per status item.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.objectcell.model.StatusInfoLabelData
import vc.p_2

internal class StatusRowContent(
    val item: StatusInfoLabelData,
    val style: ObjectCellDimensions,
    val arrangement: ObjectCellStyles,
    val modifier: ObjectCellColors,
    val color: Color?,
    val state: FioriCellContentState,
    val area: BlockArea,
    val index: Int,
    val changed: Int,
    val changed2: Int,
): p_2<androidx.compose.runtime.i, Int, Unit> {
    @Composable
    override fun invoke(compose: androidx.compose.runtime.i, int: Int) {
        // area is passed as StatusRow's block argument and index travels with it; changed and
        // changed2 stay on the instance and are not forwarded.
        StatusRow(
            item = item,
            style = style,
            arrangement = arrangement,
            modifier = modifier,
            color = color,
            state = state,
            block = area,
            index = index,
        )
    }
}

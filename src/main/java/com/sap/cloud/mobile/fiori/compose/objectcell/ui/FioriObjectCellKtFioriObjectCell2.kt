/*
 * Re-runs the object cell composable with the arguments stored at construction. On invoke it
 * recomputes the change flags and calls FioriObjectCell again with the stored modifier, data,
 * click handler, colors, styles and dimensions.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData

internal class FioriObjectCellKtFioriObjectCell2(
    private val modifier: Modifier,
    private val cellCommonData: FioriObjectCellData,
    private val onClick: () -> Unit,
    painter: Painter?,
    painter1: Painter?,
    content: ComposableLambda,
    private val colors: ObjectCellColors,
    private val styles: ObjectCellStyles,
    private val dimensions: ObjectCellDimensions,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The first flag set gets its lowest bit set before updateChangedFlags, while the second
        // goes through updateChangedFlags as it is and defaultFlags is passed on as stored.
        val newFlags = updateChangedFlags(changedFlags or 1)
        val eventFlags = updateChangedFlags(changedFlags1)
        FioriObjectCell(
            modifier,
            cellCommonData,
            onClick,
            colors,
            styles,
            dimensions,
            composer,
            newFlags,
            eventFlags,
            defaultFlags
        )
    }
}

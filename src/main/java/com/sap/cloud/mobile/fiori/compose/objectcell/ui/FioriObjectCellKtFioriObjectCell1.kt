/*
 * Adapts the cell's stored settings into a composable box body that either skips its group or
 * draws the cell content as an object cell. Every value comes from constructor fields captured
 * once, so each run renders with the same data, click handler, colors, styles, dimensions and text
 * styles. The BoxScope it receives is not used.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData

internal class FioriObjectCellKtFioriObjectCell1(
    private val modifier: Modifier,
    private val cellCommonData: FioriObjectCellData,
    private val onClick: () -> Unit,
    private val content: ComposableLambda,
    private val colors: ObjectCellColors,
    private val styles: ObjectCellStyles,
    private val dimensions: ObjectCellDimensions,
    private val textStyles: ObjectCellTextStyles
) : (BoxScope, Composer, Int) -> Unit {

    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        // Nothing changed and composition may skip this group
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The type is fixed to object here, so callers cannot choose another layout through
            // this body.
            val type = CellType.OBJECT
            FioriCellContent(
                modifier,
                cellCommonData,
                0,
                false,
                onClick,
                null,
                content,
                type,
                colors,
                styles,
                dimensions,
                textStyles,
                composer,
                12582976,
                64,
                12
            )
        }
    }
}

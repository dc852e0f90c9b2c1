/*
 * Renders one item of a card cell list by passing its data and styling to FioriObjectCellContent.
 * It decides whether a divider is drawn and adapts the list's optional click callback into that
 * cell's click handler.
 */
package com.sap.cloud.mobile.fiori.compose.cardcell.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCellContent
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.ObjectCellColors
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.ObjectCellDimensions
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.ObjectCellStyles
import app.objectcell.FioriCardCellData

@Composable
private fun FioriCardCellListItem(
    cellType: CellType,
    index: Int,
    cellList: List<FioriCardCellData>,
    cellData: FioriCardCellData,
    cellOptions: ObjectCellColors,
    cellStyle: ObjectCellStyles,
    cellLayout: ObjectCellDimensions,
    onItemClick: ((Int, FioriCardCellData) -> Unit)?,
) {
    FioriObjectCellContent(
        cellType = cellType, measurePolicyOverrideKey = null,
        cellCommonData = cellData,
        shouldShowDivider = cellType != CellType.ASSISTANT && index != cellList.size - 1,
        index = index,
        onInternalClickAt = { onItemClick?.invoke(index, cellData) },
        cellOptions = cellOptions, cellStyle = cellStyle, cellLayout = cellLayout
    )
}

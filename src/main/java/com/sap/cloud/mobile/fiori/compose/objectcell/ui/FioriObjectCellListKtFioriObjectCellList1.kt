/*
 * Clears the pressed state of the given cell's data and ignores the index, so every item is reset
 * the same way.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData

internal class FioriObjectCellListKtFioriObjectCellList1() : (Int, FioriObjectCellData) -> Unit {

    override fun invoke(index: Int, cellCommonData: FioriObjectCellData) {
        cellCommonData.isPressed.value = false
    }
}

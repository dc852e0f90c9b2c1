/*
 * Produces a key for each list item from the item's hash code, so equal items share the same key.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData

internal class FioriObjectCellListKtFioriObjectCellList21() : (Int, FioriObjectCellData) -> Any {

    override fun invoke(index: Int, item: FioriObjectCellData): Any = item.hashCode()
}

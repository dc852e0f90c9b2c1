package com.sap.cloud.mobile.fiori.compose.chip.ui

import model.ChipInfo

/**
 * Content type lambda of the lazy chip row; every chip has the same content type.
 */
class CoreFioriChipItemsAccessor(val items: List<ChipInfo>) : (Int) -> Any? {
    override fun invoke(chipIndex: Int): Any? {
        // An index outside the list still throws IndexOutOfBoundsException, even though the item
        // is discarded.
        items[chipIndex]
        return null
    }
}

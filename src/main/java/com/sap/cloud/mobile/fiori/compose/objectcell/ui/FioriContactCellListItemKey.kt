/*
 * Maps a list index to an item key; invoke throws NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

class FioriContactCellListItemKey : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        throw NullPointerException()
    }
}

/*
 * Maps a list index to a content type; invoke throws NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

class FioriContactCellListItemContentType : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        throw NullPointerException()
    }
}

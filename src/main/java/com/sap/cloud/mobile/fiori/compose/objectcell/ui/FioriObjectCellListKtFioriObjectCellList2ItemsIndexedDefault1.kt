/*
 * Maps a list index to a value and throws NullPointerException when called.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

class FioriObjectCellListKtFioriObjectCellList2ItemsIndexedDefault1() : (Int) -> Any? {

    override fun invoke(index: Int): Any? = throw NullPointerException()
}

/*
 * Takes a list index and throws NullPointerException whenever it is invoked.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

class FioriObjectCellListKtFioriObjectCellList2ItemsIndexedDefault2() : (Int) -> Any? {

    override fun invoke(index: Int): Any? = throw NullPointerException()
}

/*
 * Implements an index-and-params callback: null params throws NullPointerException, and any other
 * value throws ClassCastException.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

internal class FioriContactCellListItem : (Int, Any?) -> Unit {
    override fun invoke(index: Int, params: Any?) {
        if (params == null) {
            throw NullPointerException()
        }
        throw ClassCastException()
    }

}

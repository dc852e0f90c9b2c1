/*
 * Implements an index-and-data callback: null data throws NullPointerException, and any other data
 * throws ClassCastException.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

internal class FioriContactCellListCommon : (Int, Any?) -> Unit {
    override fun invoke(index: Int, cellCommonData: Any?) {
        if (cellCommonData == null) {
            throw NullPointerException()
        }
        throw ClassCastException()
    }

}

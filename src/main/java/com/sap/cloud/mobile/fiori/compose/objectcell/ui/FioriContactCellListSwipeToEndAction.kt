/*
 * A no-argument swipe action whose invoke throws NullPointerException on each call.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

internal class FioriContactCellListSwipeToEndAction : () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }

}

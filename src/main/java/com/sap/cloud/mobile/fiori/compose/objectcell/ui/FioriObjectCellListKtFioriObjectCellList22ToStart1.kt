/*
 * A no-argument callback that returns at once, doing nothing.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

internal class FioriObjectCellListKtFioriObjectCellList22ToStart1() : () -> Unit {

    override fun invoke() {}
}

/*
 * An empty action with no state and no effect when invoked.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

internal class FioriObjectCellListKtFioriObjectCellList22ToEnd1() : () -> Unit {

    override fun invoke() {}
}

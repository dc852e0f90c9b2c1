/*
 * A no-argument action that does nothing when called.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

internal class FioriObjectCellListKtFioriObjectCellList222Lambda2() : () -> Unit {

    override fun invoke() {}
}

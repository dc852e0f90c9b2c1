/*
 * An empty callback whose invoke returns without any effect.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

internal class FioriObjectCellListKtFioriObjectCellList221Lambda1() : () -> Unit {

    override fun invoke() {}
}

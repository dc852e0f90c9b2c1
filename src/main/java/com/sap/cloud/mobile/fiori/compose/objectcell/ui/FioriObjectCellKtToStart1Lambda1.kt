/*
 * A no-argument action that returns immediately without doing anything.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

internal class FioriObjectCellKtToStart1Lambda1() : () -> Unit {

    override fun invoke() {}
}

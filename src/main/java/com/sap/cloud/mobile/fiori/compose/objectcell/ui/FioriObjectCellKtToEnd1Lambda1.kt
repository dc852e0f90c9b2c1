/*
 * An empty no-argument callback whose invoke has no effect.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

internal class FioriObjectCellKtToEnd1Lambda1() : () -> Unit {

    override fun invoke() {}
}

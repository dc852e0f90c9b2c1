/*
 * A no-argument callback that has no body and no effect.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

internal class FioriObjectCellListKtFioriObjectCellList223() : () -> Unit {

    override fun invoke() {}
}

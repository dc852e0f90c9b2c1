/*
 * An empty action that returns immediately, with no state touched.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

internal class FioriObjectCellListKtFioriObjectCellList222Lambda3() : () -> Unit {

    override fun invoke() {}
}

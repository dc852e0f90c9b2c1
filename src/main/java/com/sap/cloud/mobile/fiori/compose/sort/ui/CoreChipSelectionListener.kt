/*
 * A listener for a set of selected strings. Invoking it throws NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

internal class CoreChipSelectionListener : (Set<String>) -> Unit {

    override fun invoke(selectedList: Set<String>) {
        throw NullPointerException()
    }
}

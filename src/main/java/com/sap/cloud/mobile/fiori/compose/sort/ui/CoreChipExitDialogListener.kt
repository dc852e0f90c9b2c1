/*
 * A Boolean listener whose invoke throws NullPointerException whatever flag it receives.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

internal class CoreChipExitDialogListener : (Boolean) -> Unit {

    override fun invoke(showDialog: Boolean) {
        throw NullPointerException()
    }
}

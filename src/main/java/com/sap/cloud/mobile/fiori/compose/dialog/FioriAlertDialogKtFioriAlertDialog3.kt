/*
 * Singleton zero-argument function object whose invoke body is empty, so calling it changes
 * nothing.
 */
package com.sap.cloud.mobile.fiori.compose.dialog

// Default no-op callback.
internal object FioriAlertDialogKtFioriAlertDialog3 : () -> Unit {
    override operator fun invoke() {}
}

/*
 * Another no-op zero-argument callback that does nothing when invoked.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal class FioriTextButtonKtFioriTextButton5 : () -> Unit {
    override operator fun invoke() {}
}

/*
 * Singleton no-op click handler for the symbol-and-label preview button.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object FioriTextButtonKtPreviewSymbolLabelButton1 : () -> Unit {
    override operator fun invoke() {}
}

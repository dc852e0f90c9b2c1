/*
 * No-op zero-argument callback: invoking it does nothing and returns Unit.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal class FioriTextButtonKtFioriTextButton2 : () -> Unit {
    override operator fun invoke() {}

}

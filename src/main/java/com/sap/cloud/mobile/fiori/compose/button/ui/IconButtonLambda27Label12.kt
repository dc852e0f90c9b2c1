/*
 * Click handler for the "Long Label" button; invoking it does nothing.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object IconButtonLambda27Label12 : () -> Unit {
    override fun invoke() {
    }
}

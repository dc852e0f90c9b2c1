/*
 * Click handler for the "L" button; its invoke body does nothing.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object IconButtonLambda27Label10 : () -> Unit {
    override fun invoke() {
    }
}

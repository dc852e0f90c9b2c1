/*
 * Click handler for the half-alpha tertiary button; invoke does nothing.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object IconButtonLambda27Label8 : () -> Unit {
    override fun invoke() {
    }
}

/*
 * Click handler for the secondary-style button; invoke does nothing.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object IconButtonLambda27Label4 : () -> Unit {
    override fun invoke() {
    }
}

/*
 * Click handler for the single enabled button; invoke does nothing.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object IconButtonLambda29Label2 : () -> Unit {
    override fun invoke() {
    }
}

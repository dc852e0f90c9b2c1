/*
 * Click handler for the first primary button; invoke is empty.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object IconButtonLambda27Label2 : () -> Unit {
    override fun invoke() {
    }
}

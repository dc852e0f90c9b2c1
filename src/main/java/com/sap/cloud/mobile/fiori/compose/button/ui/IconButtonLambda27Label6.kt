/*
 * Click handler for the first tertiary button; invoke is empty.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object IconButtonLambda27Label6 : () -> Unit {
    override fun invoke() {
    }
}

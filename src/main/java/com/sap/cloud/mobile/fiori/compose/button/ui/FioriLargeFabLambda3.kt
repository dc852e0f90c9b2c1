/*
 * A no-argument callback object whose invoke does nothing when it is called.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

private object FioriLargeFabLambda3 : () -> Unit {
    override fun invoke() {
        // No op
    }
}

/*
 * A shared singleton no-argument callback whose invoke does nothing when called.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object FioriSmallFabLambda3 : () -> Unit {
    override fun invoke() {
        // No op
    }
}

/*
 * A function object with no arguments whose invoke body is empty, so calling it has no effect.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object IconButtonLambda5Label2 : () -> Unit {
    override fun invoke() {
    }
}

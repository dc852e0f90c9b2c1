/*
 * Empty () -> Unit object: invoking it does nothing and returns at once.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object FioriIconButtonLambda11Callback2 : () -> Unit {
    override fun invoke() {
    }
}

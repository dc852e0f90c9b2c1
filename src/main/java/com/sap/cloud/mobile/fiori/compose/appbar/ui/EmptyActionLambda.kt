/*
 * Invoking it always throws NullPointerException and runs no action.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

internal class EmptyActionLambda : () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }
}

/*
 * Provides a private no-argument function object that is visible only inside this file.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

private class ActionProcessorLambda3Callback : () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }
}

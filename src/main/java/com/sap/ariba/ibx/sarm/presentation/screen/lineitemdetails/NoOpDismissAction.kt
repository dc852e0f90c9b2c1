/*
 * Dismiss callback that ignores the call, so dismissal changes no state.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

internal object NoOpDismissAction : () -> Unit {
    override fun invoke() = Unit
}

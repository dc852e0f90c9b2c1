/*
 * Callback that does nothing, for slots that require a handler.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}

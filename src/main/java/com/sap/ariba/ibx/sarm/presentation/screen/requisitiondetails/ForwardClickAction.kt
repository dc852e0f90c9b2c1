package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

/**
 * Forwards the call to the wrapped `onClick` callback.
 */
internal class ForwardClickAction(val onClick: () -> Unit): () -> Unit {
    override fun invoke() {
        // Calls the wrapped callback once per invocation, adding nothing else.
        onClick()
    }
}

package com.sap.ariba.ibx.sarm.presentation.screen.home

/** Action of the error banner that does nothing. */
internal object NoOpAction1 : () -> Unit {
    /**
     * The banner's main action has no effect, so nothing reloads from here.
     */
    override fun invoke() {
    }
}

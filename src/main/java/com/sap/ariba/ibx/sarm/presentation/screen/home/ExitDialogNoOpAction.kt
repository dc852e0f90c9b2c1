package com.sap.ariba.ibx.sarm.presentation.screen.home

/** Action of the exit dialog that does nothing. */
internal object ExitDialogNoOpAction : () -> Unit {
    /**
     * Singleton with no state, so calling it any number of times changes nothing.
     */
    override fun invoke() {
    }
}

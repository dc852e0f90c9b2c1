package com.sap.ariba.ibx.sarm.presentation.screen.home

/** Dismiss action of the error banner that does nothing. */
internal object NoOpAction2 : () -> Unit {
    /**
     * Dismissing has no effect, so the banner stays while error is non-null.
     */
    override fun invoke() {
    }
}

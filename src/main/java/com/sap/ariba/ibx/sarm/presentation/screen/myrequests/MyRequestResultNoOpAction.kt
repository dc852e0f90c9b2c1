package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

// No-op first callback of the error banner.
internal object MyRequestResultNoOpAction : () -> Unit {
    /**
     * Retry does nothing here; reloading goes through pull-to-refresh instead.
     */
    override fun invoke() {}
}

package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

// No-op dismiss callback of the error banner.
internal object MyRequestResultNoOpDismissAction : () -> Unit {
    /**
     * Dismiss does nothing, so the banner stays while an error exists.
     */
    override fun invoke() {}
}

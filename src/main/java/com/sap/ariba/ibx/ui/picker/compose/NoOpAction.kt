package com.sap.ariba.ibx.ui.picker.compose

// no-op callback
internal object NoOpAction : () -> Unit {
    /**
     * A shared singleton that can be passed wherever a () -> Unit is required.
     */
    override fun invoke() { /* no-op */ }
}

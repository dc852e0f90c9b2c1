/*
 * Flow state event carrying a list of consents; handling it does nothing.
 */
package com.sap.cloud.mobile.flowv2.ext

data class ConsentStatus(val consents: List<*>) : FlowStateObserver() {
    /**
     * {@inheritDoc}
     */
    override suspend fun onFlowStateChanged(listener: FlowStateListener) {
        // No action.
    }
}

package com.sap.cloud.mobile.flowv2.ext

/**
 * @hidden
 * Raised when a restored single-user session needs the offline store key; [key] is the key when
 * already known.
 */
data class OfflineKeyRequested(val key: String?) : FlowStateObserver() {

    override suspend fun onFlowStateChanged(listener: FlowStateListener) {
        // The key is not passed on to the listener.
    }
}

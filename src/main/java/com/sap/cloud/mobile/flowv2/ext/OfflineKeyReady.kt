package com.sap.cloud.mobile.flowv2.ext

/**
 * @hidden
 * Raised after the passcode is set, with the offline store key of the current user (null when
 * there is none).
 */
data class OfflineKeyReady(val key: String?) : FlowStateObserver() {

    override suspend fun onFlowStateChanged(listener: FlowStateListener) {
        // The key is not passed on to the listener.
    }
}

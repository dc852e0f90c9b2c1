package com.sap.cloud.mobile.flowv2.ext

/**
 * @hidden
 */
data class PasscodeUpdated(val codes: Pair<CharArray, CharArray?>) : FlowStateObserver() {

    override suspend fun onFlowStateChanged(listener: FlowStateListener) {
        // The codes are not passed on to the listener.
        val (newCode, oldCode) = codes
    }
}

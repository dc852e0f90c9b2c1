/*
 * Flow state event that hands a ready HTTP client to the listener's callback.
 */
package com.sap.cloud.mobile.flowv2.ext

import okhttp3.OkHttpClient

data class OkHttpClientReady(val httpClient: OkHttpClient) : FlowStateObserver() {

    /**
     * {@inheritDoc}
     */
    override suspend fun onFlowStateChanged(listener: FlowStateListener) {
        listener.onHttpClientReady(httpClient)
    }
}

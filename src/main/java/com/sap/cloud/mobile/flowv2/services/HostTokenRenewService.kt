/*
 * Reacts to a host-token-renewed service state by notifying flow-state listeners on a background
 * coroutine, logging any failure instead of throwing it.
 */
package com.sap.cloud.mobile.flowv2.services

import com.sap.cloud.mobile.flowv2.ext.NoOpFlowStateObserver
import com.sap.cloud.mobile.flowv2.ext.notifyFlowStateChanged
import com.sap.cloud.mobile.foundation.mobileservices.HostTokenRenewed
import com.sap.cloud.mobile.foundation.mobileservices.MobileService
import com.sap.cloud.mobile.foundation.mobileservices.ServiceState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * MobileService that listens to host token renewal and notify client.
 */
internal class HostTokenRenewService : MobileService() {
    override fun onStateChanged(state: ServiceState) {
        // Every other state is ignored.
        if (state is HostTokenRenewed) {
            // Dispatchers.IO replaces MainScope's main dispatcher, so the notification runs off
            // the UI thread, and the handler logs exceptions instead of letting them crash the
            // app.
            MainScope().launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
                logger.error(throwable.message, throwable)
            }) {
                notifyFlowStateChanged(NoOpFlowStateObserver.INSTANCE)
            }
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(HostTokenRenewService::class.java)
    }
}

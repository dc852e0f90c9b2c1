/*
 * Flow state event that stores a newly acquired app configuration in the shared flow
 * configuration, then passes it to the listener.
 */
package com.sap.cloud.mobile.flowv2.ext

import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.foundation.model.AppConfig

data class AppConfigCompleted(val appConfig: AppConfig) : FlowStateObserver() {

    override suspend fun onFlowStateChanged(listener: FlowStateListener) {
        with(FlowContextRegistry) {
            // Copies the current configuration, replacing only the app configuration.
            updateConfig(config.copy(appConfig = appConfig))
        }
        listener.onAppConfigCompleted(appConfig)
    }
}

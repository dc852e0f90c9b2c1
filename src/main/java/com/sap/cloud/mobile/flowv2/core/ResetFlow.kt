/*
 * Prepares a reset flow. Any app config found in the business data is copied into the shared flow
 * context, and the HTTP client is created if it is not ready; the reset fragment step is added in
 * every case.
 */
package com.sap.cloud.mobile.flowv2.core

import android.app.Application
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.steps.ResetFragment
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.model.AppConfig

internal class ResetFlow(application: Application) : Flow(application) {
    override suspend fun onStart(businessData: BusinessDataMap) {
        super.onStart(businessData)
        // The safe cast treats a value of any other type the same as a missing config.
        val appConfig = businessData.get<Any>("key.application.config") as? AppConfig
        if (appConfig != null) {
            val context = FlowContextRegistry.config.copy(appConfig = appConfig)
            FlowContextRegistry.config = context

            if (!EventDispatcher.httpClientReady) {
                HttpClientHelper.prepareHttpClient(application, appConfig)
            }
        }
        addStep(R.id.resetFragment, ResetFragment::class)
    }
}

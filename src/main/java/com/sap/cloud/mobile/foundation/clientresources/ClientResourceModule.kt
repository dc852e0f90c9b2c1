/*
 * Registers a mobile service that keeps the Application handed to init and, on every state change,
 * calls the static MobileService.isReady() whatever the new state is.
 */
package com.sap.cloud.mobile.foundation.clientresources

import android.app.Application
import com.sap.cloud.mobile.foundation.mobileservices.MobileService
import com.sap.cloud.mobile.foundation.mobileservices.ServiceState
import org.slf4j.LoggerFactory

class ClientResourceModule : MobileService() {
    override fun init(application: Application, serviceName: String?) {
        super.init(application, serviceName)
        this.application = application
    }

    override fun onStateChanged(state: ServiceState) {
        MobileService.isReady()
    }

    companion object {
        const val logLevel = 0
        private val logger = LoggerFactory.getLogger(ClientResourceModule::class.java)
    }
}

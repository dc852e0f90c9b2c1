/*
 * Runs at app startup via androidx.startup, after SDKProcessObserverInitializer: it initializes
 * the flow registry, unlocks the device user store, opens the app secure store, then starts the
 * SDK with a host token renewal service.
 */
package com.sap.cloud.mobile.flowv2.core

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.sap.cloud.mobile.flowv2.services.HostTokenRenewService
import com.sap.cloud.mobile.foundation.core.SDKProcessObserverInitializer
import com.sap.cloud.mobile.foundation.mobileservices.MobileService
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer

class FlowInitializer : Initializer<Unit> {
    /**
     * Here specify the libraries that are required to be initialized prior to this library.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf<Class<out Initializer<*>>>(SDKProcessObserverInitializer::class.java)
    }

    override fun create(context: Context) {
        // The registry must be initialized first, since the next two lines use its managers.
        FlowContextRegistry.initialize(context)
        FlowContextRegistry.deviceUserManager.unlockStore()
        FlowContextRegistry.appStoreManager.openSecureStore()
        SDKInitializer.initialize(context as Application, arrayOf<MobileService>(HostTokenRenewService()))
    }
}

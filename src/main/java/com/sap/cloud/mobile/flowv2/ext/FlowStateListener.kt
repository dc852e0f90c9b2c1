package com.sap.cloud.mobile.flowv2.ext

import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.user.DeviceUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.slf4j.LoggerFactory

/**
 * Provides a series of callbacks when events occur in [FlowState].
 */
open class FlowStateListener {

    open fun onAppConfigCompleted(appConfig: AppConfig) {
        // Override this method if you need to handle the [AppConfig] instance newly acquired.
    }

    open fun onFlowEvent() {
        // Override this method if you need to handle flow state event.
    }

    open fun onMessage(message: String) {
        // Override this method if you need to handle flow state messages.
    }

    open fun onHttpClientReady(httpClient: OkHttpClient) {
        // Override this method if you need the [OkHttpClient] instance.
    }

    open fun onUserSwitched(newUser: DeviceUser) {
        // Override this method if you need to know current user after user switch.
    }

    open fun onUserAvailable(userId: String) {
        // Override this method if you need to know the signed-in user before a flow starts.
    }

    open fun onFlowFinished(flowName: String?) {
        // Override this method if you need to know when a flow (named by its type) has finished.
    }

    companion object {
        private val LOGGER = LoggerFactory.getLogger(FlowStateListener::class.java)

        internal suspend fun onFlowStateChanged(observer: FlowStateObserver): Boolean {
            return FlowContextRegistry.config.flowStateListener?.let {
                try {
                    observer.onFlowStateChanged(it)
                    return true
                } catch (e: Exception) {
                    LOGGER.warn("WARN: flow state listener error: ${e.message}")
                }
                return false
            } ?: false
        }
    }
}

/**
 * Hands [observer] the flow's state listener, off the caller's thread; false when there is no listener
 * or it failed.
 */
suspend fun notifyFlowStateChanged(observer: FlowStateObserver): Boolean = withContext(Dispatchers.IO) {
    FlowStateListener.onFlowStateChanged(observer)
}

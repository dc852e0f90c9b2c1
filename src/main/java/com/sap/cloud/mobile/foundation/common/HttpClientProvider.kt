package com.sap.cloud.mobile.foundation.common

import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.mobileservices.HttpClientReadyEvent
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.networking.MobileServicesInterceptor
import com.sap.cloud.mobile.foundation.networking.NetworkCallback
import org.slf4j.LoggerFactory
import okhttp3.OkHttpClient
import app.telemetry.TelemetryService
import app.telemetry.TelemetryUploadKeyInterceptor

object HttpClientProvider {
    private var client: OkHttpClient? = null
    private var cachedClient: OkHttpClient? = null
    private val log = LoggerFactory.getLogger(HttpClientProvider::class.java)
    private val cache: MutableMap<Any, Any> = HashMap()

    /** The headers of the requests sent through the client, by name, as NetworkInterceptor(1) saw them last. */
    val requestHeaders: MutableMap<String, String> = HashMap()

    /** The same as [getClient]. */
    @JvmStatic
    fun get(): OkHttpClient = getClient()

    /** The same as [setClient]. */
    @JvmStatic
    fun set(newClient: OkHttpClient) = setClient(newClient)

    /**
     * Returns the OkHttpClient set through [setClient].
     *
     * @throws IllegalStateException if no client has been set yet
     */
    @JvmStatic
    @Synchronized
    fun getClient(): OkHttpClient {
        val clientInstance = client
        if (clientInstance != null) {
            return clientInstance
        }
        log.error("OkHttpClient reference is null. Use ClientProvider.set() method to provide an initialized OkHttpClient reference.")
        throw IllegalStateException("OkHttpClient reference is null. Use ClientProvider.set() method to provide an initialized OkHttpClient reference.")
    }

    /**
     * Sets the client used for Mobile Services calls after adding the required interceptors to it.
     *
     * @param newClient network client to use for Mobile Services REST calls
     */
    @JvmStatic
    @Synchronized
    fun setClient(newClient: OkHttpClient) {
        // Read before client is replaced, so the dispatch below runs only on the first setClient
        // call.
        val isNewClientSetupRequired = client == null

        var updatedClient = newClient.withNetworkInterceptors(MobileServicesInterceptor(0))
        updatedClient = updatedClient.withNetworkInterceptors(NetworkInterceptor(1))
        updatedClient = updatedClient.withNetworkInterceptors(MobileServicesInterceptor(1))

        // Add the application interceptors of the network callback services
        for (service in SDKInitializer.services.toList()) {
            if (service is NetworkCallback) {
                // Only NetworkCallback services that are also a TelemetryService get this
                // interceptor; any other one is skipped.
                val telemetryService = service as? TelemetryService ?: continue
                updatedClient = updatedClient.withApplicationInterceptors(TelemetryUploadKeyInterceptor(telemetryService))
            }
        }
        client = updatedClient
        // The derived client and cache belong to the old client and are rebuilt from the new one
        // on next use.
        cachedClient = null
        cache.clear()

        // Notify listeners the first time a client is set
        if (isNewClientSetupRequired) {
            EventDispatcher.dispatch(HttpClientReadyEvent)
        }
    }

    @Synchronized
    fun getCachedClient(): OkHttpClient {
        // Built lazily from the current client, so this throws like getClient until setClient has
        // been called.
        if (cachedClient == null) {
            val okHttpClient = getClient().newBuilder()
            cachedClient = okHttpClient.build().withApplicationInterceptors(NetworkInterceptor(0))
        }
        return cachedClient!!

    }
}

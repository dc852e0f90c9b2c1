package com.sap.cloud.mobile.foundation.common

import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.ServiceMarker
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block for executing the retrieveAppConfig method.
 * @property endpoint endpoint of the service
 * @property appId app Identifier
 */
internal class DiscoveryServiceRetrieveAppConfig2(val service: DiscoveryService, val endpoint: String, val appId: String): suspend (CoroutineScope) -> ServiceMarker {

    /**
     * The first attempt never falls back to the cache. Only a Failure triggers one more call with
     * useCacheOnError set, and that second result is returned even if it is a Failure too.
     */
    override suspend fun invoke(scope: CoroutineScope): ServiceMarker {
        // Do not use cached
        val marker = service.retrieveConfig(endpoint, appIdentifier = appId, useCacheOnError = false)
        return when (marker) {
            /**
             * In case the request send by the service is failure then it calls again with the useCacheOnError as !useCacheOnError.
             */
            is Failure -> (service.retrieveConfig(endpoint, appIdentifier = appId, useCacheOnError = !false))
            else -> marker
        }
    }
}

package com.sap.cloud.mobile.foundation.networking

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the given API key as the X-API-KEY header of every request that does not carry one yet.
 */
class ApiKeyInterceptor(private val apiKey: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("X-API-KEY") != null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header("X-API-KEY", apiKey).build())
    }
}

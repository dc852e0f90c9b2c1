/*
 * Supplier that returns the factory's okHttpClient property on each call; it builds no client
 * itself.
 */
package com.sap.cloud.mobile.fiori.compose.common

import okhttp3.OkHttpClient

internal class FioriImageLoaderBuilderLambda(private val factory: FioriImageLoaderFactory) : () -> OkHttpClient {
    override fun invoke(): OkHttpClient = factory.okHttpClient
}

/*
 * Each call builds a new Coil MemoryCache from the factory's context, capped at 20% of the app's
 * available memory.
 */
package com.sap.cloud.mobile.fiori.compose.common

import coil.memory.MemoryCache

internal class FioriImageLoaderFactoryLoaderLambda(private val factory: FioriImageLoaderFactory) : () -> MemoryCache {
    override fun invoke(): MemoryCache = MemoryCache.Builder(factory.context).maxSizePercent(0.2).build()
}

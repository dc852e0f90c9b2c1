/*
 * Builds the Coil ImageLoader for the app: images fade in over 100 ms, an SVG decoder is added to
 * the component registry, and the network call factory and memory cache come from initializer
 * objects constructed around this factory instance. Each newImageLoader call builds a new loader.
 */
package com.sap.cloud.mobile.fiori.compose.common

import android.content.Context
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import okhttp3.OkHttpClient

class FioriImageLoaderFactory(
    val context: Context,
    val okHttpClient: OkHttpClient
) : coil.ImageLoaderFactory {

    override fun newImageLoader(): ImageLoader {
        return ImageLoader
            .Builder(context)
            .crossfade(100)
            .components(
                ComponentRegistry.Builder()
                    .add(SvgDecoder.Factory())
                    .build()
            )
            .callFactory(NewImageLoaderCallFactory(this))
            .memoryCache(NewImageLoaderMemoryCache(this))
            .build()
    }
}

/** The names newImageLoader uses for the factory's two initializers. */
internal typealias NewImageLoaderCallFactory = FioriImageLoaderBuilderLambda

internal typealias NewImageLoaderMemoryCache = FioriImageLoaderFactoryLoaderLambda

package com.sap.cloud.mobile.fiori.compose.common

import android.content.Context
import coil.ComponentRegistry
import coil.ImageLoader
import okhttp3.OkHttpClient

class FioriImageLoaderFactory(
    val context: Context,
    val okHttpClient: OkHttpClient
) {

    /**
     * Each call builds a new ImageLoader, with a crossfade of 100 ms.
     */
    fun newImageLoader(): ImageLoader {
        return ImageLoader
            .Builder(context)
            .crossfade(100)
            .components(
                ComponentRegistry.Builder()
                    .add(coil.decode.r_2())
                    .build()
            )
            .callFactory(NewImageLoaderCallFactory(this))
            .memoryCache(NewImageLoaderMemoryCache(this))
            .build()
    }
}

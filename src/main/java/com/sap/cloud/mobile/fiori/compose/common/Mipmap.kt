package com.sap.cloud.mobile.fiori.compose.common

import android.graphics.Bitmap

/** The lambdas that scale a [Mipmap]'s levels, under the names the class calls them by. */
internal typealias MipmapMediumLevel = MipmapMediumLevelLambda
internal typealias MipmapLowLevel = MipmapLowLevelLambda

class Mipmap(val raw: Bitmap) {
    /** The bitmap at full size (the level lambdas scale it). */
    val original: Bitmap get() = raw

    enum class Level {
        Original, Medium, Low
    }
    val mediumLevel = lazy(MipmapMediumLevel(this))
    private val lowLevel = lazy(MipmapLowLevel(this))
    /**
     * Starts at Low. The other levels are built lazily on first request.
     */
    var level = Level.Low

    fun getBitmap(): Bitmap {
        return when(level) {
            Level.Original -> raw
            Level.Medium -> mediumLevel.value
            Level.Low -> lowLevel.value
        }
    }
}

package com.sap.cloud.mobile.fiori.compose.common

import android.graphics.Bitmap

class Mipmap(val raw: Bitmap) {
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

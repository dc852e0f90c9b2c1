package com.sap.cloud.mobile.fiori.compose.common

import android.graphics.Bitmap

/**
 * maxSize is clamped to at least 1. Entries are evicted in insertion order, so the oldest added
 * key goes first, and reading a key never changes that order.
 */
class BitmapLruCache(size: Int = 6) {
    val cache = mutableMapOf<Any?, Any>()
    val keyOrder: MutableList<Any?> = mutableListOf()
    val maxSize = if (size < 1) {
        1
    } else {
        size
    }

    /**
     * Returns true if the cache contains this key
     */
    fun contains(key: Int?): Boolean {
        return cache.containsKey(key)
    }

    /**
     * Adds the specified image bitmap to the cache for a given key.
     */
    fun putBitmap(key: Int?, bitmap: Bitmap) {
        // A key that is already present is ignored, so the first bitmap stored for a key is kept.
        if (cache.keys.contains(key)) return

        // keyOrder and cache always hold the same keys, so evicting the oldest key keeps the size
        // at maxSize.
        if (keyOrder.size == maxSize) {
            cache.remove((keyOrder.removeAt(0)))
        }
        cache[key] = bitmap
        keyOrder.add(key)
    }

    // Adds the bitmap, wrapped in a Mipmap, for a key of any type
    operator fun  set(obj:Any?,  bitMap: Bitmap) {
        if (cache.keys.contains(obj)) return

        if (keyOrder.size == maxSize) {
            cache.remove((keyOrder.removeAt(0)))
        }
        cache[obj] = Mipmap(bitMap)
        keyOrder.add(obj)
    }
}

package com.sap.cloud.mobile.fiori.compose.common

import android.graphics.Bitmap

/** The pages' bitmaps held in this cache map (page index to bitmap), as a copy. */
internal fun MutableMap<Any?, Any>.snapshot(): Map<Int, Bitmap> =
    entries.filter { it.key is Int && it.value is Bitmap }.associate { (it.key as Int) to (it.value as Bitmap) }

/** The printed pages this cache holds, by page index. */
internal val BitmapLruCache.bitmaps: Map<Int, Bitmap> get() = cache.snapshot()

package com.google.android.gms.internal.mlkit_vision_barcode

import android.content.res.Resources
import kotlin.math.roundToInt

/** The app's size helper: density-independent pixels to the screen's pixels. */
object c5 {
    @JvmStatic
    fun a(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}

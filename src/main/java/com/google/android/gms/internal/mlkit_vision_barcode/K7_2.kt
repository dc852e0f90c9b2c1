package com.google.android.gms.internal.mlkit_vision_barcode

import android.os.Bundle
import androidx.core.os.bundleOf

/** androidx.core's bundleOf under the short name the screens call it by: a bundle of the given key/value pairs. */
object K7_2 {
    @JvmStatic
    fun a(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}

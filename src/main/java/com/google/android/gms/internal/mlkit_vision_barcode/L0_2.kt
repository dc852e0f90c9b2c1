package com.google.android.gms.internal.mlkit_vision_barcode

import androidx.webkit.WebViewFeature

/** The web view's feature check (androidx.webkit) under the short name the web view screen calls it by. */
object L0_2 {
    /** Whether the device's web view supports [feature] (a WebViewFeature name). */
    @JvmStatic
    fun a(feature: String): Boolean = WebViewFeature.isFeatureSupported(feature)
}

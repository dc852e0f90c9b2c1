package com.google.android.gms.internal.mlkit_vision_common

import androidx.navigation.NavDirections
import com.sap.ariba.ibx.ui.profile.ActionSettingsToWebViewFragment

/** The directions to the in-app web view that the profile screens open a page with. */
object WebViewDirections {
    /**
     * Opens [uri] under the title [titleRes]. [defaults] marks the arguments the caller left at
     * their defaults (bit 4: JavaScript, off by default; bit 8: cookies, always off).
     */
    @JvmStatic
    fun toWebView(titleRes: Int, defaults: Int, uri: String): NavDirections =
        ActionSettingsToWebViewFragment(uri, titleRes, defaults and 4 == 0)
}

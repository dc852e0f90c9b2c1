package com.google.android.gms.internal.mlkit_vision_label_custom_bundled

import android.content.ActivityNotFoundException
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment

/** Opening a page outside the app under the short name the screens call it by. */
object S2_2 {
    /** Opens [uri] in a browser tab from [fragment]; [onNoBrowser] runs when no app can show it. */
    @JvmStatic
    fun a(fragment: Fragment, uri: Uri, onNoBrowser: () -> Unit) {
        try {
            CustomTabsIntent.Builder().build().launchUrl(fragment.requireContext(), uri)
        } catch (e: ActivityNotFoundException) {
            onNoBrowser()
        }
    }
}

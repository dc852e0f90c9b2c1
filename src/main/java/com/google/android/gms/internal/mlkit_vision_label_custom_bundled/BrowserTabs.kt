package com.google.android.gms.internal.mlkit_vision_label_custom_bundled

import android.content.ActivityNotFoundException
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment

/** The app's helper that opens a page outside the app, in a browser tab. */
object BrowserTabs {
    /** Opens [uri] in a browser tab from [fragment]; [onNoBrowser] runs when no app can show it. */
    @JvmStatic
    fun open(fragment: Fragment, uri: Uri, onNoBrowser: () -> Unit) {
        try {
            CustomTabsIntent.Builder().build().launchUrl(fragment.requireContext(), uri)
        } catch (e: ActivityNotFoundException) {
            onNoBrowser()
        }
    }
}

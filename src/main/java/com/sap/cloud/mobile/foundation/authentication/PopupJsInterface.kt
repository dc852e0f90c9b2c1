package com.sap.cloud.mobile.foundation.authentication

import android.webkit.JavascriptInterface

/**
 * The page side of the sign-in web view (window.sapWindow): the page closing its window closes the sign-in
 * screen, a pop-up window closing removes the pop-up.
 */
class PopupJsInterface(private val activity: WebViewActivity) {

    /** The sign-in page called window.close(). */
    @JavascriptInterface
    fun close() {
        activity.runOnUiThread { activity.finish() }
    }

    /** The pop-up page is unloading; [closed] tells whether its window was closed. */
    @JavascriptInterface
    fun closePopup(closed: Boolean) {
        if (closed) {
            activity.runOnUiThread { (activity.webView?.webChromeClient as? PopupChromeClient)?.closePopup() }
        }
    }
}

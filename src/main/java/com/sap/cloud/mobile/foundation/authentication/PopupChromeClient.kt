package com.sap.cloud.mobile.foundation.authentication

import android.annotation.SuppressLint
import android.os.Message
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.sap.cloud.mobile.flowv2.steps.WebViewCallbacks

/**
 * Opens the pop-up windows of the sign-in page (window.open) in a second web view of [activity]
 * ([WebViewActivity.spareWebView]) laid over the first, and removes it when the pop-up closes.
 */
class PopupChromeClient(val activity: WebViewActivity) : WebChromeClient() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        val transport = resultMsg?.obj as? WebView.WebViewTransport ?: return false
        closePopup()
        val popup = WebView(activity)
        popup.settings.javaScriptEnabled = true
        popup.settings.domStorageEnabled = true
        popup.webViewClient = WebViewCallbacks(1, this)
        popup.webChromeClient = this
        // The pop-up page reports its closing through the same window.sapWindow as the sign-in page.
        popup.addJavascriptInterface(PopupJsInterface(activity), "sapWindow")
        activity.spareWebView = popup
        activity.addContentView(popup, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        transport.webView = popup
        resultMsg.sendToTarget()
        return true
    }

    override fun onCloseWindow(window: WebView?) {
        closePopup()
    }

    /** Removes the pop-up web view, if one is open. */
    fun closePopup() {
        activity.spareWebView?.let { popup ->
            activity.spareWebView = null
            (popup.parent as? ViewGroup)?.removeView(popup)
            popup.destroy()
        }
    }
}

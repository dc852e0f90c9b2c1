/*
 * A WebView client that sends each resource request to a WebViewAssetLoader and, after a page
 * finishes loading, runs a script adding 10px padding to the body.
 */
package com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewClientCompat

class ResourceWebViewClient(
    private val pathHandler: WebViewAssetLoader,
    private val webView: WebView,
) : WebViewClientCompat() {

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        // A null result lets the WebView load the request itself when no registered path matches.
        return pathHandler.shouldInterceptRequest(request.url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webView.evaluateJavascript("javascript:document.body.style.padding='10px';", null)
    }
}

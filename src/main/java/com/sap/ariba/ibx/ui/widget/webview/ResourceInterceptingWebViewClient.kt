/*
 * Routes every resource request from the WebView through the interceptor by URL; a null response
 * lets the WebView load the resource normally.
 */
package com.sap.ariba.ibx.ui.widget.webview

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat
import webresource.WebResourceInterceptor

class ResourceInterceptingWebViewClient(val interceptor: WebResourceInterceptor) : WebViewClientCompat() {
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        return interceptor.intercept(request.url)
    }
}

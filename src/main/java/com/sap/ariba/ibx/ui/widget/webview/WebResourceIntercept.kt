package com.sap.ariba.ibx.ui.widget.webview

import android.net.Uri
import android.webkit.WebResourceResponse
import webresource.WebResourceInterceptor

/** The bundled page or file at [uri], or null for an address the loader does not serve. */
internal fun WebResourceInterceptor.intercept(uri: Uri): WebResourceResponse? = shouldInterceptRequest(uri)

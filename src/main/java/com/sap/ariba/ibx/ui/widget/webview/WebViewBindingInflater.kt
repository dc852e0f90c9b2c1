/*
 * Inflates the web view fragment layout and returns a binding holding its root, web view and
 * toolbar. When a required child is absent, it fails with that view's resource name.
 */
package com.sap.ariba.ibx.ui.widget.webview

import databinding.FragmentWebViewBinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.viewbinding.ViewBindings
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.toolbar.FioriToolbar
import com.sap.cloud.mobile.foundation.authentication.NestedWebView

internal object WebViewBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentWebViewBinding {
    override fun invoke(
        p0: LayoutInflater,
        p1: ViewGroup?,
        p2: Boolean,
    ): FragmentWebViewBinding {
        // Inflating without attaching returns the layout root itself; the root is added to the
        // parent by hand when asked, and p1 must then be non-null.
        val view = p0.inflate(R.layout.fragment_web_view, p1, false)
        if (p2) {
            p1!!.addView(view)
        }
        // Tracks the child view that is looked up, so a missing one can be reported by name
        var id = R.id.webView
        val webView = ViewBindings.findChildViewById(view, R.id.webView) as NestedWebView?
        if (webView != null) {
            id = R.id.webViewToolbar
            val toolbar = ViewBindings.findChildViewById(view, R.id.webViewToolbar) as FioriToolbar?
            if (toolbar != null) {
                return FragmentWebViewBinding(view as LinearLayout, webView, toolbar)
            }
        }
        // For example, a layout with the web view but no toolbar reports webViewToolbar's name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

/*
 * Handles WebView events for pages that may ask for a TLS client certificate. On such a request it
 * takes the shared WebViewLock's semaphore and opens the system key chooser with a
 * ClientCertAliasCallback in mode 0. That callback answers the request and releases the permit, so
 * a second request waits in acquire until the first is answered. Lost render processes are
 * reported through the error reporter, and links are reloaded in the same WebView.
 */
package com.sap.ariba.ibx.ui.widget.webview

import android.net.Uri
import android.security.KeyChain
import android.webkit.ClientCertRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.webkit.WebViewClientCompat
import action.ActionLogger
import app.action.DevLog
import app.action.DynatraceLogger
import diagnostics.Logger3

class ClientCertWebViewClient(
    val lock: WebViewLock,
    val activity: ComponentActivity,
    val errorReporter: ActionLogger
) : WebViewClientCompat() {

    // To cancel the request, call ignore(). To use a certificate, call proceed().
    // The semaphore is released by the alias callback once the request has been answered.
    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        // A null request has nothing to answer, so it goes to the default handling.
        if (request != null) {
            val lock1 = lock
            val activity1 = activity
            try {
                // Blocks the calling thread until the previous chooser's callback releases the
                // permit.
                lock1.semaphore.acquire()
            } catch (exception: InterruptedException) {
                Logger3.instance.error(exception, "Unable to handle certificate request")
                Thread.currentThread().interrupt()
                // No callback exists yet to answer the request, so it is ignored here, and no
                // permit was taken, so none is released.
                request.ignore()
                return
            }
            // Key types, principals, host and port limit which keys the chooser offers. The final
            // null preselects no alias.
            KeyChain.choosePrivateKeyAlias(
                activity1,
                ClientCertAliasCallback(request, lock1, activity1, 0),
                request.keyTypes,
                request.principals,
                request.host,
                request.port,
                null,
            )
        } else {
            super.onReceivedClientCertRequest(view, null)
        }
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        (errorReporter as DynatraceLogger).log(DevLog("Render process is gone, it was a crash: ${detail?.didCrash() ?: false}"))
        return super.onRenderProcessGone(view, detail)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Returning true after loadUrl keeps every navigation inside this WebView. A null url
        // loads the empty Uri's string.
        view.loadUrl((request.url ?: Uri.EMPTY).toString())
        return true
    }
}

package com.sap.cloud.mobile.foundation.common

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The connection to a browser's Custom Tabs service: once connected, it warms the browser up,
 * opens a session reporting to [callback], announces [startUrl] and resumes [coroutineContext]
 * with the session (null when the browser gives none).
 */
class CustomTabsConnection(
        @JvmField val coroutineContext: Continuation<CustomTabsSession?>?,
        @JvmField val startUrl: String,
        @JvmField val callback: CustomTabsCallback?) : CustomTabsServiceConnection() {

    /** The application context the service was bound from. */
    var appContext: Context? = null

    companion object {
        @JvmField
        val log: Logger = LoggerFactory.getLogger(CustomTabsConnection::class.java)
    }

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        client.warmup(0L)
        val session = client.newSession(callback)
        session?.mayLaunchUrl(Uri.parse(startUrl), null, null)
        coroutineContext?.resume(session)
    }

    /**
     * Disconnection is only logged, and nothing reconnects here. If the name is null, the logged
     * class name is null too.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        log.info("CustomTabsService disconnected: {}", name?.className)
    }
}

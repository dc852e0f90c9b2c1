package com.sap.cloud.mobile.foundation.common

import android.content.ComponentName
import customtabs.TabsCallback
import customtabs.TabsServiceConnection
import logging.ClassLogger
import org.slf4j.LoggerFactory

class CustomTabsConnection(
        @JvmField val coroutineContext: kotlin.coroutines.i?,
        @JvmField val startUrl: String,
        @JvmField val callback: TabsCallback?) : TabsServiceConnection() {

    companion object {
        @JvmField
        val log: ClassLogger = LogFactory.forClass(CustomTabsConnection::class.java)
    }

    /**
     * Disconnection is only logged, and nothing reconnects here. If the name is null, the logged
     * class name is null too.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        log.write("CustomTabsService disconnected: {}", name?.className)
    }
}

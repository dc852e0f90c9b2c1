/*
 * Clears the WebView session cookies when the application starts, after
 * SDKProcessObserverInitializer has run.
 */
package com.sap.cloud.mobile.foundation.core

import androidx.startup.Initializer

import android.content.Context
import android.webkit.CookieManager

import org.slf4j.LoggerFactory

/**
 * Initializer run when the application starts.
 * Try to clear session cookies when app launch.
 *
 */
internal class SDKSessionInitializer: Initializer<Unit> {

    private val logger = LoggerFactory.getLogger(SDKSessionInitializer::class.java)

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // App Startup runs each listed dependency's create first, so EncryptionUtil already holds
        // the application context and the network and lifecycle callbacks are registered before
        // cookies are touched.
        return listOf(SDKProcessObserverInitializer::class.java)
    }

    override fun create(context: Context) {
        logger.info("trying to clear the session cookies...")
        try {
            // Null means no completion callback is invoked; any exception is only logged, so
            // startup goes on.
            CookieManager.getInstance().removeSessionCookies(null)
        } catch (e: Exception) {
            logger.error("Error to clear the session cookies: {}", e.message)
        }
    }
}

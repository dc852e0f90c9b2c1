package com.sap.cloud.mobile.foundation.core

import androidx.startup.Initializer

import app.observer.ConnectivityCallback
import app.observer.ProcessObserver

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager

import androidx.lifecycle.ProcessLifecycleOwner

import com.sap.cloud.mobile.foundation.authentication.BrowserUtils
import com.sap.cloud.mobile.foundation.common.EncryptionUtil

import org.slf4j.LoggerFactory

/**
 * Initializer run when the application starts.
 * 1. Load sqlcipher library.
 * 2. Hand the application context to EncryptionUtil.
 * 3. Register Network callback.
 * 4. Register Activity life cycle callback.
 * 5. Add Process Life Cycle Observer.
 */
internal class SDKProcessObserverInitializer: Initializer<Unit> {

    companion object {
        @JvmStatic
        private val logger = LoggerFactory.getLogger(SDKProcessObserverInitializer::class.java)
    }

    /**
     * No dependencies, so this runs before SDKSessionInitializer, which depends on it.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return java.util.ArrayList()
    }

    override fun create(context: Context) {
        // If the direct load fails, loading is retried on a background thread, so create() can
        // return before sqlcipher is loaded.
        try {
            //load sqlcipher library
            System.loadLibrary("sqlcipher")
        } catch (e: UnsatisfiedLinkError) {
            //fall back to loading the library on a background thread
            logger.info("Beginning load of {}...", "sqlcipher")
            Thread {
                try {
                    System.loadLibrary("sqlcipher")
                } catch (error: UnsatisfiedLinkError) {
                    logger.error("Failed to load sqlcipher", error)
                }
            }.start()
        }
        //hand the application context to EncryptionUtil
        synchronized(EncryptionUtil::class.java) {
            // Stores the application context, which outlives any single activity or service.
            EncryptionUtil.appContext = context.applicationContext
        }
        //register network callback
        val networkCallback = ConnectivityCallback.instance ?: synchronized(ConnectivityCallback) {
            ConnectivityCallback().also { ConnectivityCallback.instance = it }
        }
        // registerDefaultNetworkCallback needs the ACCESS_NETWORK_STATE permission.
        context.applicationContext.getSystemService(ConnectivityManager::class.java)
            ?.registerDefaultNetworkCallback(networkCallback)
        //register activity life cycle callback
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(BrowserUtils.getActivityTracker())
        //Add process life cycle observer.
        ProcessLifecycleOwner.get().lifecycle.addObserver(ProcessObserver())
    }
}

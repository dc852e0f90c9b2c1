/*
 * Process-wide registry that initializes mobile services and passes state changes on to them.
 * initialize stores the application and an optional log tag, then initializes and registers each
 * service whose class is not yet registered. The companion's init adds a listener to
 * EventDispatcher that hands every state to all registered services on the main scope.
 * resetServices shuts every service down in parallel, cancels all WorkManager work and blocks its
 * caller until that is done.
 */
package com.sap.cloud.mobile.foundation.mobileservices

import android.app.Application
import androidx.work.WorkManager
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import kotlin.reflect.KClass

class SDKInitializer {
    companion object {
        private val logger = org.slf4j.LoggerFactory.getLogger(SDKInitializer::class.java)

        /**
         * Set by initialize; resetServices does nothing until this has been set.
         */
        internal lateinit var application: Application
            private set
        private var logTag: String? = null
        internal val services = ArrayList<MobileService>()
        /**
         * Concrete classes already registered, so a second instance of the same class, even within
         * one call, is neither initialized nor added.
         */
        private val serviceClasses = ArrayList<Class<*>>()

        fun getService(clazz: KClass<*>): MobileService? {
            // Matches by isInstance, so asking for a base class returns the first registered
            // subclass instance.
            return services.find { clazz.java.isInstance(it) }
        }

        /** The first registered service of type T, or null. */
        inline fun <reified T : Any> getService(): T? = getService(T::class) as T?

        fun resetServices() {
            if (!::application.isInitialized) return
            // Released in the completion handler, so await returns only after the shutdowns finish
            // and scheduled work is cancelled.
            val latch = CountDownLatch(1)
            // The empty handler keeps an uncaught failure from being thrown further, and the
            // completion handler runs either way.
            MainScope().launch(CoroutineExceptionHandler { _, _ -> }) {
                // coroutineScope waits for every child launch, so completion comes only after each
                // shutdown has ended.
                coroutineScope {
                    for (service in services) {
                        // reset services in parallel
                        launch(Dispatchers.IO) {
                            logger.info("Resetting service: ${service.javaClass.name}")
                            try {
                                service.shutdown()
                            } catch (e: Exception) {
                                logger.warn("failed to reset service ${service::class.simpleName}: ${e.message}")
                            }
                        }
                    }
                }
            }.invokeOnCompletion {
                logger.info("Services reset done.")

                // clear all scheduled work
                WorkManager.getInstance(application).cancelAllWork()
                latch.countDown()
            }
            latch.await()
        }

        fun initialize(application: Application, services: Array<out MobileService>, logTag: String? = null) {
            SDKInitializer.application = application
            // A null tag keeps the one stored by an earlier call.
            if (logTag != null) {
                SDKInitializer.logTag = logTag
            }

            for (service in services) {
                service::class
            }
            arrayOf(*services).forEach {
                if (it.javaClass !in serviceClasses) {
                    // Passes the stored tag, which may come from an earlier call when this call
                    // gave none.
                    it.init(SDKInitializer.application, SDKInitializer.logTag)
                    SDKInitializer.services += it
                    serviceClasses += it.javaClass
                }
            }
        }

        private fun initEventDispatcher() {
            EventDispatcher.stateListeners.add { state ->
                if (state is SettingsParameterReadyState) {
                    // The settings owner name is set to the log tag once settings parameters are
                    // ready.
                    SettingsProvider.get().ownerName = logTag
                }

                MainScope().launch {
                    for (service in services) {
                        // Services get the state in registration order on the main dispatcher.
                        service.onStateChanged(state as ServiceState)
                    }
                }
            }
        }

        /**
         * Runs when the companion is first used, so the listener is added once.
         */
        init {
            initEventDispatcher()
        }
    }
}

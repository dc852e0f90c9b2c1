package com.sap.ariba.ibx

import android.app.Application
import androidx.core.view.f_2
import androidx.lifecycle.i0_2
import com.sap.ariba.ibx.global.mobileservice.version.VersionNumber
import com.sap.ariba.ibx.global.security.DisableScreenShotCallback
import com.sap.ariba.ibx.global.settings.AppPreferences
import components.GeneratedComponent
import core.CoreService
import managers.ComponentManager
import orientation.OrientationHandler
import services.ApplicationService
import store.ApplicationStore
import java.util.Objects

/**
 * Pulls the application's dependencies from the singleton component once, before the platform
 * onCreate runs.
 */
abstract class GeneratedApplication : Application(), GeneratedComponent {
    val componentManager = ComponentManager(f_2(21, this))
    var initialized = false

    override fun generatedComponent(): Any {
        return componentManager.generatedComponent()
    }

    override fun onCreate() {
        // Dynatrace instrumentation callback
        com.dynatrace.android.callback.a_2.m(this)

        // Guards against a second pass through onCreate, which would replace instances that were
        // already handed out.
        if (!initialized) {
            initialized = true

            // Inject the application's dependencies from the singleton component
            val injector = componentManager.generatedComponent() as SAPAribaApplicationInjector
            // These casts assume this object is an SAPAribaApplication and the component is
            // SingletonComponentImpl; anything else throws ClassCastException here.
            val application = this as SAPAribaApplication
            val component = injector as SingletonComponentImpl
            val provider = component.lazyDependencyProvider
            // Throws NullPointerException if the component has no lazy provider, so startup fails
            // early.
            application.lazyDependency = dagger.internal.a_2(Objects.requireNonNull(provider))
            application.disableScreenShotCallback =
                DisableScreenShotCallback(component.appPreferencesProvider.get() as AppPreferences)
            application.coreService = component.coreServiceProvider.get() as CoreService
            application.versionNumber = VersionNumber("1.12.4")
            val appPreferences = component.appPreferencesProvider.get() as AppPreferences
            application.preferencesHandler = i0_2(16, appPreferences)
            application.applicationService = component.applicationServiceProvider.get() as ApplicationService
            application.orientationHandler = OrientationHandler()
            application.applicationStore = component.applicationStoreProvider.get() as ApplicationStore
        }
        // All fields above are set before super.onCreate() runs.
        super.onCreate()
    }
}

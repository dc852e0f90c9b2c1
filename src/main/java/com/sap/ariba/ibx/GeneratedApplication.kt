package com.sap.ariba.ibx

import android.app.Application
import com.sap.ariba.ibx.global.mobileservice.version.VersionNumber
import com.sap.ariba.ibx.global.security.DisableScreenShotCallback
import com.sap.ariba.ibx.global.settings.AppPreferences
import appmodule.AppModule
import bindingmodule.BindingModule
import componentmodule.ComponentModule
import configmodule.ConfigModule
import core.CoreService
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.internal.DoubleCheck
import orientation.OrientationHandler
import services.ApplicationService
import store.ApplicationStore
import java.util.Objects

/**
 * Creates the application's dependency component on demand and, during onCreate, copies services
 * out of it into fields of the application subclass before the platform's own onCreate runs. The
 * component manager is the single source behind generatedComponent, so the injection step and any
 * other caller share one component. The initialized flag limits injection to the first onCreate
 * call.
 */
abstract class GeneratedApplication : Application(), GeneratedComponentManagerHolder {
    /** Builds the singleton component on first use, for this application's context. */
    val componentManager = ApplicationComponentManager(ComponentSupplier {
        AppComponent(ApplicationContextModule(this), AppModule(), ConfigModule(), ComponentModule(), AppModule(), BindingModule())
    })
    /**
     * Guards the injection block. It becomes true before the first field is assigned, so a
     * repeated onCreate keeps the objects already injected instead of replacing them.
     */
    var initialized = false

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any {
        return componentManager.generatedComponent()
    }

    override fun onCreate() {
        // Dynatrace instrumentation callback
        com.dynatrace.android.callback.a_2.m(this)

        if (!initialized) {
            initialized = true

            // Inject the application's dependencies from the singleton component
            val injector = componentManager.generatedComponent() as SAPAribaApplicationInjector
            // These casts assume this object is an SAPAribaApplication and the component is
            // AppComponent; anything else throws ClassCastException here.
            val application = this as SAPAribaApplication
            val component = injector as AppComponent
            val provider = component.lazyDependencyProvider
            // DoubleCheck.lazy defers the provider's get until first use and then caches that
            // value. requireNonNull throws NullPointerException at once if the component exposes
            // no provider.
            application.lazyDependency = DoubleCheck.lazy(Objects.requireNonNull(provider))
            application.disableScreenShotCallback =
                DisableScreenShotCallback(component.appPreferencesProvider.get() as AppPreferences)
            // Each of these fields is filled from its provider's get right here, so those objects
            // are built during startup, unlike the lazy dependency above.
            application.coreService = component.coreServiceProvider.get() as CoreService
            application.versionNumber = VersionNumber("1.12.4")
            val appPreferences = component.appPreferencesProvider.get() as AppPreferences
            application.preferencesHandler = appPreferences
            application.applicationService = component.applicationServiceProvider.get() as ApplicationService
            application.orientationHandler = OrientationHandler()
            application.applicationStore = component.applicationStoreProvider.get() as ApplicationStore
        }
        // Called only after injection, so the fields are already set when the platform's onCreate
        // runs.
        super.onCreate()
    }
}

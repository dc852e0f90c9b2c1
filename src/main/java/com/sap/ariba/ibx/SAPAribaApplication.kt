package com.sap.ariba.ibx

import androidx.work.Configuration
import app.telemetry.TelemetryService
import androidx.work.WorkerFactory
import com.sap.ariba.ibx.global.mobileservice.version.VersionNumber
import com.sap.ariba.ibx.global.security.DisableScreenShotCallback
import com.sap.ariba.ibx.global.settings.AppPreferences
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.remotenotification.FirebasePushService
import com.sap.cloud.mobile.foundation.theme.ThemeDownloadService
import core.CoreService
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import orientation.OrientationHandler
import services.ApplicationService
import store.ApplicationStore

/**
 * The application. GeneratedApplication fills its fields from the singleton component before
 * onCreate runs; WorkManager builds its workers through the injected worker factory.
 */
class SAPAribaApplication : GeneratedApplication(), Configuration.Provider {
    /** Lives as long as the process; the singleton component hands it out as the app scope. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    lateinit var lazyDependency: Lazy<Any>
    lateinit var disableScreenShotCallback: DisableScreenShotCallback
    lateinit var coreService: CoreService
    lateinit var versionNumber: VersionNumber
    lateinit var preferencesHandler: AppPreferences
    lateinit var applicationService: ApplicationService
    lateinit var orientationHandler: OrientationHandler
    lateinit var applicationStore: ApplicationStore

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(disableScreenShotCallback)
        // The mobile services the app runs beside the flows' own: automatic telemetry, push,
        // which registers its token once the client policies are retrieved after sign-in, and the
        // theme download that the extra steps' start asks for (CustomThemeLoader).
        SDKInitializer.initialize(this, arrayOf(TelemetryService(), FirebasePushService(), ThemeDownloadService(this)))
    }

    /** Read by WorkManager when it starts on demand; the factory is created on first use. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(lazyDependency.get() as WorkerFactory).build()
}

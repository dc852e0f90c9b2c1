/*
 * Builds and wires the agent's object graph once, at construction: storage, the communicator,
 * session handling, exit-reason and metrics collection, visibility and startup tracking, and
 * user-interaction handlers. All collaborators share one coroutine scope and one DatabaseHolder.
 * The init block has to create the communicator and session manager before the objects that take
 * them as arguments. Construction fails unless a touch handler factory exists, and it registers
 * the activity lifecycle monitor when activity monitoring is enabled. shutdown undoes this in a
 * fixed order: it unregisters the callbacks, stops the communicator, cancels the scope and closes
 * the database.
 */
package com.dynatrace.agent.di

import android.app.Application
import androidx.lifecycle.i0_2
import callback.ComponentCallback
import com.dynatrace.agent.ActivityRegistry
import com.dynatrace.agent.AgentConfig
import com.dynatrace.agent.AgentStarter
import com.dynatrace.agent.DataCollector
import com.dynatrace.agent.SessionManager
import com.dynatrace.agent.communication.Communicator
import com.dynatrace.agent.communication.di.CommunicatorFactory
import com.dynatrace.agent.events.EventThrottler
import com.dynatrace.agent.exitreason.ExitReasonMonitor
import com.dynatrace.agent.exitreason.convertor.ExitReasonConvertor
import com.dynatrace.agent.lifecycle.model.AppStartupPhase
import com.dynatrace.agent.lifecycle.model.VisibilityStatus
import com.dynatrace.agent.metrics.MetricsCollector
import com.dynatrace.agent.storage.db.DatabaseKey
import com.dynatrace.agent.storage.db.DatabaseStorage
import com.dynatrace.agent.storage.preference.PreferenceCache
import com.dynatrace.agent.storage.preference.PreferenceDataStore
import com.dynatrace.agent.userinteraction.handler.InteractionHandlers
import com.dynatrace.agent.userinteraction.handler.UserInteractionHandler
import com.sap.cloud.mobile.foundation.authentication.TaggedHolder
import com.sap.cloud.mobile.foundation.remotenotification.m_2
import configuration.ConfigProvider
import app.telemetry.CallbackGroup
import debug.DebugLogger
import app.codec.TypedDelegate
import diagnostics.DiagnosticLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.G_2
import kotlinx.coroutines.cancel
import lifecycle.LifecycleManager
import persistence.DatabaseHolder
import provider.SchedulerProvider
import provider.TimeProvider
import app.support.AppServices
import startup.AppStartupManager
import support.BoundAction
import app.core.CodecHelper
import tracking.ActivityLifecycleMonitor
import app.util.AppUtils
import v4.InteractionReporter
import visibility.VisibilityTracker

internal class CoreComponent(
    config: AgentConfig,
    time: TimeProvider,
    appController: AppServices,
    application: Application,
    schedulerProvider: SchedulerProvider,
    appUtils: AppUtils,
) {
    /**
     * Single scope handed to storage, the communicator, throttler, session manager, collectors and
     * interaction handlers; shutdown cancels it, so work launched by any of them ends there.
     */
    private val scope = CoroutineScope(G_2.b)

    /**
     * Supplies both the database and every preference data store below; shutdown closes its
     * database last.
     */
    private val storage = DatabaseHolder(application, scope)
    private val retryHandler = TaggedHolder(application)

    private val communicator: Communicator

    private val lifecycleCallbacks: ActivityLifecycleMonitor

    /**
     * Internal rather than private so code outside the class can reach the session manager through
     * the instance.
     */
    internal val sessionManager: SessionManager

    private val dataCollector: DataCollector

    private val communicatorHolder: TaggedHolder

    private val lifecycleObserver: i0_2

    init {
        // Agent and collector preferences each come from a fresh storage.dataStore call with a
        // different integer argument; agentPreferences is shared by the communication request,
        // session manager and data collector, while collectorPreferences goes only to the data
        // collector.
        val databaseStorage = DatabaseStorage(storage.database.r())
        val agentPreferences = PreferenceDataStore(storage.dataStore(application), 3)
        val collectorPreferences = PreferenceDataStore(storage.dataStore(application), 1)
        // The same key goes to the communicator factory and the data collector, so both address
        // one storage id and namespace from the config.
        val databaseKey = DatabaseKey(config.storageId, config.storageNamespace)
        val delegate = TypedDelegate(28, false)
        delegate.provider = ConfigProvider(false)
        val communicationRequest = m_2(appController, agentPreferences, delegate)
        // Built before the data collector and communicatorHolder, which both take it, and kept as
        // a field so shutdown can stop it.
        communicator =
            CommunicatorFactory(
                time,
                databaseStorage,
                databaseKey,
                communicationRequest,
                scope,
                retryHandler,
            ).create()

        // One bound action is shared by the session manager, metrics collector and interaction
        // reporter.
        val boundAction = BoundAction(16, schedulerProvider, ComponentCallback(24, this))
        // The registry is fed by the lifecycle monitor's bound action and read by the session
        // manager, so both must get this same instance.
        val activityRegistry = ActivityRegistry()
        lifecycleCallbacks = ActivityLifecycleMonitor(
            BoundAction(23, schedulerProvider, activityRegistry),
            application,
            config,
        )

        // Events beyond config.eventLimit per minute are refused; the lambda receives the number
        // dropped and only logs it.
        val eventThrottler = EventThrottler(
            time,
            config.eventLimit,
            scope,
        ) {
            DiagnosticLogger.log("EventThrottlingGrail", "Dropped $it events, current limit: ${config.eventLimit}")
        }

        sessionManager = SessionManager(
            config,
            time,
            databaseStorage,
            boundAction,
            scope,
            activityRegistry,
            agentPreferences,
            delegate,
            eventThrottler,
        )

        val agentStarter = AgentStarter(config, scope, sessionManager)

        // The cached preferences are shared by the exit-reason monitor and the metrics collector.
        val cachedPreferences = PreferenceCache(PreferenceDataStore(storage.dataStore(application), 2))
        val exitReasonPreferences = PreferenceDataStore(storage.dataStore(application), 0)
        val exitReasonMonitor = ExitReasonMonitor(
            ExitReasonConvertor(),
            exitReasonPreferences,
            time,
            application,
            sessionManager,
            schedulerProvider,
            cachedPreferences,
            config.betaEnabled,
            config.exitReasonMonitoringEnabled,
        )

        val metricsCollector = MetricsCollector(boundAction, cachedPreferences, scope)

        dataCollector = DataCollector(
            communicator,
            exitReasonMonitor,
            metricsCollector,
            databaseStorage,
            agentPreferences,
            collectorPreferences,
            databaseKey,
            scope,
        )

        communicatorHolder = TaggedHolder(5, communicator)

        // The tracker starts as BACKGROUND until the lifecycle manager reports otherwise.
        val visibilityTracker = VisibilityTracker(0)
        visibilityTracker.timeProvider = time
        visibilityTracker.sessionManager = sessionManager
        visibilityTracker.listeners = LinkedHashSet()
        visibilityTracker.status = VisibilityStatus.BACKGROUND
        CallbackGroup(25)

        val appStartupManager = AppStartupManager()
        appStartupManager.timeProvider = time
        appStartupManager.agentStarter = agentStarter
        // A lambda rather than a value, so each call reads the tracker's current status instead of
        // the BACKGROUND it had at construction.
        appStartupManager.visibilityStatusProvider = { visibilityTracker.status as VisibilityStatus }
        appStartupManager.collectedEvents = ArrayList()
        // The four startup phases the manager is given, in the order an application launch passes
        // through them.
        appStartupManager.startupPhases = listOf(
            AppStartupPhase.APPLICATION_CREATE,
            AppStartupPhase.ACTIVITY_CREATE,
            AppStartupPhase.ACTIVITY_START,
            AppStartupPhase.ACTIVITY_RESUMED,
        )

        val lifecycleManager = LifecycleManager(appStartupManager, visibilityTracker, application)
        lifecycleObserver = i0_2(27, lifecycleManager)

        val interactionReporter = InteractionReporter(sessionManager, boundAction, time)
        val handlerOptions = com.sap.cloud.mobile.foundation.common.n_2(26)
        com.google.android.gms.internal.mlkit_common.n_2.a
        CodecHelper(26)
        val handlerHelper = com.google.android.gms.internal.mlkit_common.n_2()
        val handlers = InteractionHandlers(scope, handlerOptions, interactionReporter, handlerHelper)

        // A touch handler has to be available, otherwise the setup is invalid
        val type = UserInteractionHandler.Type.TOUCH
        // The factory is invoked once and its result discarded; if the map has no TOUCH entry, the
        // exception aborts construction of the whole component.
        handlers.handlerFactories[type]?.invoke()
            ?: throw IllegalArgumentException("Unknown handler type: $type")

        // The isRegistered flag stops a second registration; shutdown clears it, so a later
        // component can register again.
        if (config.activityMonitoringEnabled && !lifecycleCallbacks.isRegistered) {
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
            lifecycleCallbacks.isRegistered = true
        }
    }

    companion object {

        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        internal lateinit var instance: CoreComponent

        fun shutdown(instance: CoreComponent) {
            instance.lifecycleCallbacks.let { lifecycleCallbacks ->
                lifecycleCallbacks.application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
                lifecycleCallbacks.isRegistered = false
            }
            // The communicator is stopped while the scope it was given is still active.
            instance.communicator.stop()
            // Cancelled before the database is closed, so no coroutine of the scope runs on into a
            // closed database; this also drops any pending throttling report.
            instance.scope.cancel()
            instance.storage.let { storage ->
                DebugLogger.log("dtxStorage", "close DB connection")
                // Closed only after the scope is cancelled, as the comment above explains.
                storage.database.close()
            }
        }
    }
}

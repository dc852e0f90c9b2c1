/*
 * Injects dependencies into MenuActivity once its context becomes available. The init block
 * registers a listener through addOnContextAvailableListener. inject then pulls each dependency
 * from the component returned by generatedComponent and its appComponent, and assigns each one to
 * a field of the activity. Two fields are built here rather than fetched: a NetworkStateChecker
 * that wraps the ConnectivityManager, and an AppSessionState made from demo mode, preferences,
 * session and the punch-out flag.
 */
package com.sap.ariba.ibx.ui

import android.net.ConnectivityManager
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.sap.ariba.ibx.ApplicationComponent
import com.sap.ariba.ibx.data.local.LocalDataMarker
import com.sap.ariba.ibx.global.mobileservice.featureflag.FeatureFlag
import com.sap.ariba.ibx.global.mobileservice.featureflag.FeatureFlagManager
import com.sap.ariba.ibx.global.settings.AppPreferences
import com.sap.ariba.ibx.onboarding.HiltInjectionListener
import com.sap.ariba.ibx.ui.base.BaseAribaBindingActivity
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager
import com.sap.ariba.ibx.ui.widget.SnackBarHostImpl
import com.sap.ariba.ibx.utils.AppSessionState
import com.sap.ariba.ibx.utils.NetworkStateChecker
import com.sap.ariba.ibx.utils.RealmObserver
import app.errors.ErrorBroadcaster
import app.persona.UserSessionState

public abstract class Hilt_MenuActivity<VB : ViewBinding>(
    activeActionListener: (LayoutInflater) -> VB
): BaseAribaBindingActivity<VB>(activeActionListener) {

    /**
     * Set on the first inject call, so later calls return without reassigning any field.
     */
    private var injected = false

    init {
        // Runs during construction, so the listener is registered before the context becomes
        // available.
        initHiltInternal()
    }

    private fun initHiltInternal() {
        addOnContextAvailableListener(HiltInjectionListener(this, 2))
    }

    override fun inject() {
        if (!injected) {
            injected = true
            val injector = generatedComponent() as MenuEventHandler
            // The concrete activity must be a MenuActivity, and the component must implement both
            // interfaces; otherwise these casts throw ClassCastException.
            val activity = this as MenuActivity
            val activityComponent = injector as ApplicationComponent
            val appComponent = activityComponent.appComponent
            activity.rootPermissionManager = appComponent.permissionManagerProvider.get() as PermissionManager
            activity.sharedPrefs = appComponent.sharedPrefsProvider.get() as LocalDataMarker
            val manager = appComponent.connectivityManagerProvider.get() as ConnectivityManager
            activity.networkUtils = NetworkStateChecker(manager)
            activity.errorBroadcaster = appComponent.errorBroadcasterProvider.get() as ErrorBroadcaster
            activity.realmObserver = appComponent.realmObserverProvider.get() as RealmObserver
            activity.snackBarHost = activityComponent.snackBarHostProvider.get() as SnackBarHostImpl
            activity.userSession = appComponent.userSessionProvider.get() as UserSessionState
            val isDemoMode = appComponent.isDemoModeProvider.get() as Boolean
            val appSettings = appComponent.appSettingsProvider.get() as AppPreferences
            val session = appComponent.userSessionProvider.get() as UserSessionState
            val featureFlagManager = appComponent.featureFlagManagerProvider.get() as FeatureFlagManager
            // AppSessionState receives the flag's value as read at injection time, not a live
            // lookup.
            val punchOutEnabled = featureFlagManager.isFeatureEnabled(FeatureFlag.PUNCH_OUT)
            activity.deepLinkHandler = AppSessionState(isDemoMode, appSettings, session, punchOutEnabled)
            activity.alchemerManager = activityComponent.alchemerManager()
        }
    }
}

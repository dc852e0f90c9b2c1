/*
 * Sets up the app's networking from the values in NetworkDataHolder and clears the user session,
 * driven by ScanStateListener callbacks. onScanStarted copies the holder's host, client and url
 * into a new OData service, launches realmUseCase on applicationScope and points Glide and Coil at
 * the holder's client. resetSession blanks the holder, the provider and the stored user data.
 * onScanResumed only resets, while onScanStopped resets and then opens OnboardingActivity.
 */
package com.sap.ariba.ibx.onboarding

import app.action.Logger2
import app.action.ResettingFlow
import android.content.Context
import android.content.Intent
import coil.Coil
import com.sap.ariba.ibx.data.dto.user.UserWrapper
import com.sap.ariba.ibx.domain.securestore.SecureStore
import com.sap.ariba.ibx.domain.usecase.realm.RestoreRealmUseCase
import com.sap.ariba.ibx.global.settings.AppPreferences
import com.sap.ariba.ibx.global.settings.AppPreferencesImpl
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory as OkHttpLoaderFactory
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger3 as Logger
import network.NetworkDataHolder
import odata.ODataManagerProvider
import odata.createService
import okhttp3.OkHttpClient
import app.persona.UserSessionState
import scan.callback.ScanStateListener
import app.screenshot2.PendingTask
import app.tasks.CleanCacheDirAction
import app.tasks.ScheduledTaskKey
import app.tasks.TaskScheduler

class AribaOnboardingTask(
    val context: Context,
    private val networkDataHolder: NetworkDataHolder,
    private val aribaODataManagerProvider: ODataManagerProvider,
    private val logger: Logger2,
    private val userSession: UserSessionState,
    private val appPreferences: AppPreferences,
    private val pendingTask: PendingTask,
    private val scheduledTask: TaskScheduler,
    private val applicationScope: CoroutineScope,
    private val realmUseCase: RestoreRealmUseCase,
    private val secureStore: SecureStore,
) : ScanStateListener {
    /*
    * Points the OData service and the image loaders at the current network configuration
    * */
    override fun onScanStarted() {
        aribaODataManagerProvider.host = networkDataHolder.host
        // Assigning serviceState.value replaces the current service for anything that reads that
        // state; the holder must already be filled, because whatever is in it, blanks included, is
        // copied.
        aribaODataManagerProvider.serviceState.value = aribaODataManagerProvider.createService(
            networkDataHolder.okHttpClient,
            networkDataHolder.url
        )
        // The new service goes on for the site chosen earlier (its X-Child-Realm header), as after an unlock.
        onScanPaused()

        // Re-Initialise Glide and Coil Image Loaders with latest okhttpclient
        Glide.get(context).registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpLoaderFactory(networkDataHolder.okHttpClient))
        // Coil's loader is replaced only here; resetSession points Glide alone at the reset
        // client.
        Coil.setImageLoader(
            com.sap.cloud.mobile.fiori.compose.common.FioriImageLoaderFactory(context, networkDataHolder.okHttpClient)
        )
    }

    override fun onScanStopped() {
        // After resetting app, we go back to onboarding again
        resetSession()
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a Context that is not an Activity,
        // such as the application context.
        context.startActivity(Intent(context, OnboardingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onScanPaused() {
        // launch returns at once, so onScanStarted goes on to the image loaders before
        // invokeWithUnit finishes.
        applicationScope.launch {
            realmUseCase.invokeWithUnit(false)
        }
    }

    /**
     * Unlike onScanStopped, no screen is opened after the reset.
     */
    override fun onScanResumed() {
        logger.log(ResettingFlow)
        resetSession()
    }

    fun resetSession() {
        userSession.userWrapper = UserWrapper.UnInitializedUser
        // The cast needs appPreferences to be an AppPreferencesImpl, and any other implementation
        // throws ClassCastException here. Only "userInfoKey" is removed, so other preferences
        // stay.
        val editor = (appPreferences as AppPreferencesImpl).preferences.edit()
        editor.remove("userInfoKey")
        editor.apply()
        pendingTask.enqueueDisableScreenshots()
        scheduledTask.cancelTask(ScheduledTaskKey)
        // The previous session's attachment files go with it.
        scheduledTask.enqueueTask(CleanCacheDirAction)
        secureStore.clear()

        // After these blanks, an onScanStarted without new holder values would build the service
        // with an empty host and url.
        networkDataHolder.okHttpClient = OkHttpClient()
        networkDataHolder.url = ""
        networkDataHolder.tenantId = ""
        networkDataHolder.accessToken = ""
        Logger.log("Reset ODataManager")
        aribaODataManagerProvider.host = ""
        // This service gets its own new OkHttpClient, a different instance from the one just
        // stored in the holder that Glide uses below.
        aribaODataManagerProvider.serviceState.value = aribaODataManagerProvider.createService(
            OkHttpClient(),
            ""
        )

        // Re-Initialise Glide with latest okhttpclient
        Glide.get(context).registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpLoaderFactory(networkDataHolder.okHttpClient))
    }
}

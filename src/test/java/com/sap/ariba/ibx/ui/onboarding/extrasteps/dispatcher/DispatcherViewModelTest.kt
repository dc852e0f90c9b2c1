/*
 * Builds DispatcherViewModel on encrypted preferences backed by a fake Android keystore, realm
 * preferences seeded with the test's site choice, and a realm repository that forwards to
 * DemoRealmSource. It then reads the ExtraStep that the view model publishes as a
 * ResultContentState. One test calls runAribaLaunchProcess directly. The other points the mobile
 * services at a local server that answers 404, starts with nextScreen and polls until a result
 * appears, checking the feature flags restored from storage.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps.dispatcher

import android.content.Context
import android.os.Looper
import com.sap.ariba.ibx.global.mobileservice.featureflag.FeatureFlag
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.action.Logger2
import app.action.NamedAction
import app.errors.ErrorInterceptor
import app.persona.UserSessionState
import app.player.base.UseCaseDependencies
import app.screen.ResultContentState
import app.tasks.TaskScheduler
import appmodule.AppModule
import com.sap.ariba.ibx.FakeAndroidKeyStore
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.local.LocalDataMarker
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import com.sap.ariba.ibx.data.source.realm.DemoRealmSource
import com.sap.ariba.ibx.data.source.realm.RealmRepository
import com.sap.ariba.ibx.domain.usecase.realm.RestoreRealmUseCase
import com.sap.ariba.ibx.global.mobileservice.featureflag.FeatureFlagManager
import com.sap.ariba.ibx.global.mobileservice.featureflag.FeatureFlagStore
import com.sap.ariba.ibx.global.settings.AppPreferencesImpl
import com.sap.ariba.ibx.ui.onboarding.extrasteps.ExtraStep
import com.sap.cloud.mobile.foundation.settings.ClientPolicyService
import idgen.DefaultCartIdGenerator
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import serialization.JsonParser

/**
 * After sign-in the dispatcher offers the product choice when the requester back end is on; otherwise it sends a user
 * with a chosen site to the user fetch, any other to site selection.
 */
@RunWith(RobolectricTestRunner::class)
class DispatcherViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Kept so the test can query the flags that the dispatcher was built with.
     */
    private lateinit var flags: FeatureFlagManager

    private fun dispatcher(siteChosen: Boolean, siteName: String, savedFlags: String? = null): DispatcherViewModel {
        // EncryptedSharedPreferences needs an Android keystore, which Robolectric lacks, so the
        // fake is installed before create.
        FakeAndroidKeyStore.install()
        val encrypted = EncryptedSharedPreferences.create(
            "dispatcher_test", AppModule().masterKeyAlias, context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        ) as EncryptedSharedPreferences
        // Written before FeatureFlagManager is constructed, so its store finds the saved flags.
        savedFlags?.let { encrypted.edit().putString("featureFlags", it).commit() }
        flags = FeatureFlagManager(ClientPolicyService(), FeatureFlagStore(Json, encrypted), false)
        // Seeds the two values that decide between the user fetch and the site selection, and
        // marks the realm as multi-realm.
        val realmPreferences = AribaRealmPreferences(context.getSharedPreferences("dispatcher_realm", 0), Provider<Any> { false })
        realmPreferences.preferences.edit()
            .putBoolean("realm_selection_during_onboarding", siteChosen)
            .putString("actual_realm_name", siteName)
            .putBoolean("isMultiRealm", true)
            .commit()
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val demo = DemoRealmSource()
        // Forwards each call to the demo source, so realm lookups and switches need no network.
        val realms = object : RealmRepository {
            override suspend fun getRealmInfo() = demo.getRealmInfo()
            override suspend fun switchRealmTo(realmName: String) = demo.switchRealmTo(realmName)
            override suspend fun getChildRealm(prefixName: String) = demo.getChildRealm(prefixName)
            override suspend fun clearRealm() = demo.clearRealm()
        }
        return DispatcherViewModel(
            flags,
            LocalCartManager(TaskScheduler(WorkManager.getInstance(context)), DefaultCartIdGenerator()),
            UserSessionState(),
            JsonParser(Json, 0),
            object : LocalDataMarker {},
            AppPreferencesImpl(encrypted),
            realmPreferences,
            RestoreRealmUseCase(
                realms, realmPreferences, object : ErrorInterceptor { override fun onError(error: Throwable) {} },
                UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined)
            ),
            object : Logger2 { override fun log(action: NamedAction) {} }
        )
    }

    /**
     * The casts throw if events has no result yet or holds another event type, so it is called
     * only after the launch process has finished.
     */
    private fun stepOf(dispatcher: DispatcherViewModel): ExtraStep {
        val event = ((dispatcher.events.value as ResultContentState).data as DispatcherUiData).dispatchEvent
        return (event as OnboardStepEvent).extraStep
    }

    private fun nextStep(siteChosen: Boolean, siteName: String): ExtraStep {
        val dispatcher = dispatcher(siteChosen, siteName)
        // runBlocking waits for the suspend launch process to finish before events is read.
        runBlocking { dispatcher.runAribaLaunchProcess() }
        return stepOf(dispatcher)
    }

    @Test
    fun aChosenSiteLeadsToTheUserFetchAndNoSiteToTheSiteSelection() {
        assertEquals(ExtraStep.RECEIVE_USER, nextStep(siteChosen = true, siteName = "ExampleShopDemo-Site3"))
        assertEquals(ExtraStep.SSO_SITE_SELECTION, nextStep(siteChosen = false, siteName = "ExampleShopDemo-Site3"))
        // A choice without a site name counts as none.
        assertEquals(ExtraStep.SSO_SITE_SELECTION, nextStep(siteChosen = true, siteName = ""))
    }

    @Test
    fun theSavedFeatureFlagsAreRestoredWhenTheServiceRefusesAndUnknownOnesAreDropped() {
        // The mobile services answer 404, so the remote flags keep the restored values.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(404, 2)
            exchange.responseBody.use { it.write("no".toByteArray()) }
        }
        server.start()
        try {
            // Points the mobile services at the local server, so the remote flag fetch gets the
            // 404.
            SettingsProvider.set(SettingsParameters(context, AppConfig("app-1", "http://127.0.0.1:${server.address.port}")))
            HttpClientProvider.setClient(OkHttpClient())
            // Saved flags hold one flag the app knows and one it doesn't.
            val dispatcher = dispatcher(true, "ExampleShopDemo-Site3", savedFlags = "{\"BUYING_360\":true,\"RETIRED_FLAG\":true}")
            // nextScreen works asynchronously, so the loop below drains the looper until a result
            // appears or 20 seconds pass.
            dispatcher.nextScreen()
            val deadline = System.currentTimeMillis() + 20_000
            while (dispatcher.events.value !is ResultContentState && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertTrue(flags.isEnabled(FeatureFlag.BUYING_360))
            // A flag missing from the saved set stays off.
            assertFalse(flags.isEnabled(FeatureFlag.PUNCH_OUT))
            // With the requester back end on, the product choice comes before the site and the user.
            assertEquals(ExtraStep.SM_PRODUCT_SELECTION, stepOf(dispatcher))
        } finally {
            // Stopped in finally, so the port is released even when an assertion fails.
            server.stop(0)
        }
    }
}
